// Stand-in for AndroidX Lifecycle's Lifecycle: a lifecycle that observers can leave.
package unnamed;

public interface ObservableLifecycle {
    void removeObserver(EventObserver observer);
}
