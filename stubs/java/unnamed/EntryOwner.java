// Stand-in for the AndroidX owner (a LifecycleOwner) that registers a HandlerEntry.
package unnamed;

public interface EntryOwner {
}
