// Stand-in for Bukkit's HandlerList: the handlers of one event class, called in priority order.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HandlerList {
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /** Adds one @EventHandler method of a listener. */
    public synchronized void register(Listener listener, Method method) {
        EventHandler annotation = method.getAnnotation(EventHandler.class);
        int i = 0;
        while (i < handlers.size()
                && ((EventHandler) handlers.get(i)[2]).priority().compareTo(annotation.priority()) <= 0) {
            i++;
        }
        handlers.add(i, new Object[] {listener, method, annotation});
    }

    /** Hands the event to each handler; one that throws is reported and the rest still run. */
    public void call(Event event) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<Object[]>(handlers);
        }
        for (Object[] handler : copy) {
            if (((EventHandler) handler[2]).ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                ((Method) handler[1]).invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0]);
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
