// Stand-in for AndroidX Lifecycle's LifecycleRegistry as a service's dispatcher drives it: keeps the last lifecycle event handled.
package unnamed;

public final class StateRegistry {
    public StateEvent lastEvent;

    public void handleLifecycleEvent(StateEvent event) {
        this.lastEvent = event;
    }
}
