// Stand-in for AndroidX Lifecycle's ServiceLifecycleDispatcher.DispatchRunnable: hands one event to the registry, at most once.
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class DispatchTask implements Runnable {
    public final StateRegistry registry;
    public final Lifecycle.Event event;
    public boolean wasExecuted;

    public DispatchTask(StateRegistry registry, Lifecycle.Event event) {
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
