package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

/**
 * Ends the sent-status registration of a send that failed before any part went out: cancels the
 * timeout and unregisters the receiver, once, and reports nothing (the caller reports the
 * failure itself).
 */
public final class ReceiverCleanup {
    public final AtomicBoolean done;
    public final Handler handler;
    public final String action;
    public final TaggedHolder holder;
    public final Ref.ObjectRef receiverRef;

    public ReceiverCleanup(AtomicBoolean done, Handler handler, String action, TaggedHolder holder,
            Ref.ObjectRef receiverRef) {
        this.done = done;
        this.handler = handler;
        this.action = action;
        this.holder = holder;
        this.receiverRef = receiverRef;
    }

    /** Shares the done flag with the receiver and the timeout, so only the first of them acts. */
    public void unregister() {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        handler.removeCallbacksAndMessages(action);
        try {
            ((Context) holder.payload).unregisterReceiver((BroadcastReceiver) receiverRef.element);
        } catch (IllegalArgumentException alreadyUnregistered) {
            // The receiver is gone already; nothing is left to end.
        }
    }
}
