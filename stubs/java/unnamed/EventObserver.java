// Stand-in for AndroidX Lifecycle's LifecycleEventObserver: told of every lifecycle event.
package unnamed;

public interface EventObserver {
    void onStateChanged(EventSource source, LifecycleEvent event);
}
