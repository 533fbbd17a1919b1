// Stand-in for AndroidX Lifecycle's ClassesInfoCache: the handler info of each observer class, built once from its @OnLifecycleEvent methods.
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HandlerInfoCache {
    public static final HandlerInfoCache INSTANCE = new HandlerInfoCache();
    /** Class to its HandlerInfo. */
    public final HashMap infoByClass = new HashMap();

    private HandlerInfoCache() {}

    /**
     * Builds and caches the handler info of cls: the handlers of its superclass, then its own
     * annotated methods (declaredMethods, or the class's own when null).
     */
    public HandlerInfo resolve(Class cls, Method[] declaredMethods) {
        HandlerInfo info = new HandlerInfo();
        Class superclass = cls.getSuperclass();
        if (superclass != null) {
            HandlerInfo superInfo = (HandlerInfo) infoByClass.get(superclass);
            if (superInfo == null) {
                superInfo = resolve(superclass, null);
            }
            for (Object entry : superInfo.handlersByEvent.entrySet()) {
                Map.Entry handlers = (Map.Entry) entry;
                for (Object method : (List) handlers.getValue()) {
                    info.add((Lifecycle.Event) handlers.getKey(), (Method) method);
                }
            }
        }
        Method[] methods = declaredMethods != null ? declaredMethods : cls.getDeclaredMethods();
        for (Method method : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation != null) {
                info.add(annotation.value(), method);
            }
        }
        infoByClass.put(cls, info);
        return info;
    }
}
