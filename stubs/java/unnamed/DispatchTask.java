// Stand-in for AndroidX Lifecycle's ServiceLifecycleDispatcher.DispatchRunnable: hands one event to the registry, at most once.
package unnamed;

public final class DispatchTask implements Runnable {
    public final StateRegistry registry;
    public final LifecycleEvent event;
    public boolean wasExecuted;

    public DispatchTask(StateRegistry registry, LifecycleEvent event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
