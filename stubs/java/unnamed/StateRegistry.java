// Stand-in for AndroidX Lifecycle's LifecycleRegistry as a service's dispatcher drives it: keeps the last lifecycle event handled.
package unnamed;

public final class StateRegistry {
    public LifecycleEvent lastEvent;

    public void handleLifecycleEvent(LifecycleEvent event) {
        this.lastEvent = event;
    }
}
