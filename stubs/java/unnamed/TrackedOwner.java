// Stand-in for the owner that TaggedHolder(kind 29) tracks through a weak reference.
package unnamed;

public interface TrackedOwner {
}
