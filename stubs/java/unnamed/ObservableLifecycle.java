// Stand-in for AndroidX Lifecycle's Lifecycle: a lifecycle that observers can leave.
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;

public interface ObservableLifecycle {
    void removeObserver(LifecycleEventObserver observer);
}
