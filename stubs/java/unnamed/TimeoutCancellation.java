// Stand-in for kotlinx.coroutines' TimeoutCancellationException: the cancellation of a coroutine whose time ran out.
package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellation extends CancellationException {
    /** The coroutine that timed out. */
    public final transient ScopedTask coroutine;

    public TimeoutCancellation(String message, ScopedTask coroutine) {
        super(message);
        this.coroutine = coroutine;
    }
}
