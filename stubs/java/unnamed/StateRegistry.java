// Stand-in for AndroidX Lifecycle's LifecycleRegistry as a service's dispatcher drives it: keeps the last lifecycle event handled.
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class StateRegistry {
    public Lifecycle.Event lastEvent;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        this.lastEvent = event;
    }
}
