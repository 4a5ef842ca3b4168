// Stand-in for Bukkit's SimplePluginManager: each @EventHandler method goes to the HandlerList of
// the event class that declares getHandlerList(), and callEvent hands an event to its list.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class SimplePluginManager implements PluginManager {
    /**
     * Ignores the plugin and scans only public methods, whereas Bukkit also registers the listener
     * class's non-public handlers and refuses a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.getAnnotation(EventHandler.class) == null || method.getParameterTypes().length != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            handlerList(method.getParameterTypes()[0]).register(listener, method);
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }

    private static HandlerList handlerList(Class<?> eventClass) {
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            try {
                Method getter = c.getDeclaredMethod("getHandlerList");
                getter.setAccessible(true);
                return (HandlerList) getter.invoke(null);
            } catch (NoSuchMethodException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(eventClass.getName() + " has no static getHandlerList method");
    }
}
