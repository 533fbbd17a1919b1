// Stand-in for AndroidX Lifecycle's @OnLifecycleEvent: marks an observer method as the handler of one lifecycle event.
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LifecycleEventAnnotation {
    Lifecycle.Event value();
}
