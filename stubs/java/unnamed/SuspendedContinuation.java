// Stand-in for Kotlin's Continuation: a suspended caller, with the context it runs in.
package unnamed;

public interface SuspendedContinuation {
    ContextElements getContext();
}
