// Stand-in for the Kotlin predicate handed to a sequence iterator; no member of it is called.
package unnamed;

public interface IterationCallback {
}
