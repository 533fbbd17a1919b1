// Stand-in for AndroidX Lifecycle's ClassesInfoCache as ObserverInfoRegistry reads it; the handler info itself is HandlerInfoCache's.
package unnamed;

import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ObserverMethodCache {
    public static final ObserverMethodCache shared = new ObserverMethodCache();

    /** Whether an observer class declares a method annotated with OnLifecycleEvent. */
    public final Map<Class<?>, Boolean> hasAnnotationCache = new HashMap<>();

    /** Builds and caches klass's handler info from its methods and records whether any is annotated. */
    public HandlerInfo createInfo(Class<?> klass, Method[] methods) {
        boolean annotated = false;
        for (Method method : methods) {
            if (method.getAnnotation(OnLifecycleEvent.class) != null) {
                annotated = true;
                break;
            }
        }
        HandlerInfo info = HandlerInfoCache.INSTANCE.resolve(klass, methods);
        hasAnnotationCache.put(klass, annotated);
        return info;
    }
}
