// Stand-in for AndroidX Lifecycle's LifecycleOwner: the owner whose lifecycle sends an event.
package unnamed;

public interface EventSource {
}
