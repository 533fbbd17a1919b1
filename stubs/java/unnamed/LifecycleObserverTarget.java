// Stand-in for AndroidX Lifecycle's LifecycleObserver: marks an object whose handler methods observe a lifecycle.
package unnamed;

public interface LifecycleObserverTarget {
}
