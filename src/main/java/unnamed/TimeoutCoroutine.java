/*
 * Task bound to a continuation's context that, when run, cancels itself with a TimeoutCancellation
 * naming its time limit; nameString adds that limit to the debug name.
 */
package unnamed;

public final class TimeoutCoroutine extends ScopedTask implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, SuspendedContinuation continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String nameString() {
        return super.nameString() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override
    public final void run() {
        ContextSupport.lookup(context);
        // E.g. timeMillis 500 gives the message "Timed out waiting for 500 ms", carrying this task
        // as well.
        this.cancelWith(new TimeoutCancellation("Timed out waiting for " + this.timeMillis + " ms", this));
    }
}
