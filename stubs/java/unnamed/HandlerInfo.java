// Stand-in for AndroidX Lifecycle's ClassesInfoCache.CallbackInfo: an observer class's handler methods by event, and how they are called.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HandlerInfo {
    /** Lifecycle.Event to the List of handler Methods for it. */
    public final HashMap handlersByEvent = new HashMap();

    public void add(Lifecycle.Event event, Method method) {
        List handlers = (List) handlersByEvent.get(event);
        if (handlers == null) {
            handlers = new ArrayList();
            handlersByEvent.put(event, handlers);
        }
        if (!handlers.contains(method)) {
            handlers.add(method);
        }
    }

    /**
     * Calls each handler (last added first) on target: with no argument, with the source, or with
     * the source and the event, as many as the method takes. A null list calls nothing.
     */
    public static void invokeAll(List handlers, LifecycleOwner source, Lifecycle.Event event, Object target) {
        if (handlers == null) {
            return;
        }
        for (int i = handlers.size() - 1; i >= 0; i--) {
            Method method = (Method) handlers.get(i);
            try {
                method.setAccessible(true);
                switch (method.getParameterCount()) {
                    case 0:
                        method.invoke(target);
                        break;
                    case 1:
                        method.invoke(target, source);
                        break;
                    default:
                        method.invoke(target, source, event);
                        break;
                }
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
