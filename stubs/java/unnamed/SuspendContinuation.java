// Stand-in for Kotlin's Continuation: where a suspending call resumes.
package unnamed;

public interface SuspendContinuation {
}
