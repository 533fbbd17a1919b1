// Stand-in for AndroidX Lifecycle's LifecycleObserver: marks a class that observes a lifecycle.
package unnamed;

public interface LifecycleListener {
}
