// Stand-in for AndroidX Lifecycle's LifecycleEventObserver: told of every lifecycle event.
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface EventObserver {
    void onStateChanged(EventSource source, Lifecycle.Event event);
}
