// Stand-in for kotlinx.coroutines' ScopeCoroutine: a coroutine that runs in a scope for the continuation that waits on it.
package unnamed;

public abstract class ScopedTask {
    public final SuspendedContinuation uCont;
    public final ContextElements context;
    /** The cause this task was cancelled with; null while it is not cancelled. */
    public Throwable cancellationCause;

    protected ScopedTask(SuspendedContinuation uCont, ContextElements context) {
        this.uCont = uCont;
        this.context = context;
    }

    /** The name shown for this task: its class's simple name. */
    public String nameString() {
        return getClass().getSimpleName();
    }

    /** Cancels this task with cause; the first cause stays. Returns whether this call cancelled it. */
    public final synchronized boolean cancelWith(Throwable cause) {
        if (cancellationCause != null) {
            return false;
        }
        cancellationCause = cause;
        return true;
    }
}
