// Stand-in for Bukkit's HandlerList: the handlers of one event class, called in priority order.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_6_R2.CraftServer;

public class HandlerList {
    private final List<Handler> handlers = new ArrayList<Handler>();

    private static final class Handler {
        final Listener listener;
        final Method method;
        final EventHandler annotation;

        Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }

    /** Adds one @EventHandler method of a listener, after those of the same or a lower priority. */
    public synchronized void register(Listener listener, Method method) {
        Handler handler = new Handler(listener, method);
        int i = 0;
        while (i < handlers.size() && handlers.get(i).annotation.priority().compareTo(handler.annotation.priority()) <= 0) {
            i++;
        }
        handlers.add(i, handler);
    }

    /** Hands the event to each handler; one that throws is reported and the rest still run. */
    public void call(Event event) {
        List<Handler> copy;
        synchronized (this) {
            copy = new ArrayList<Handler>(handlers);
        }
        for (Handler handler : copy) {
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                CraftServer.reportError("Could not pass event " + event.getClass().getSimpleName() + " to " + handler.listener);
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
