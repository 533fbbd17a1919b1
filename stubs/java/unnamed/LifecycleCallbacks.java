// Stand-in for AndroidX Lifecycle's DefaultLifecycleObserver: one callback per lifecycle event.
package unnamed;

public interface LifecycleCallbacks {
    void onStart(EventSource owner);

    void onResume(EventSource owner);

    void onStop(EventSource owner);
}
