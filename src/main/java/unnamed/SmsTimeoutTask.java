package unnamed;

import android.os.Handler;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

/**
 * Runs 20 s after a send (see TaggedHolder.createSentIntents): reports the parts counted so far,
 * marked as timed out, unless the receiver or the cleanup already ended the send.
 */
public final class SmsTimeoutTask implements Runnable {
    public final int partCount;
    public final Ref.IntRef sentRef;
    public final Ref.IntRef errorRef;
    public final TaggedHolder holder;
    public final AtomicBoolean done;
    public final Handler handler;
    public final String action;
    public final ResultCallback callback;
    public final Ref.ObjectRef receiverRef;

    public SmsTimeoutTask(int partCount, Ref.IntRef sentRef, Ref.IntRef errorRef, TaggedHolder holder,
            AtomicBoolean done, Handler handler, String action, ResultCallback callback, Ref.ObjectRef receiverRef) {
        this.partCount = partCount;
        this.sentRef = sentRef;
        this.errorRef = errorRef;
        this.holder = holder;
        this.done = done;
        this.handler = handler;
        this.action = action;
        this.callback = callback;
        this.receiverRef = receiverRef;
    }

    @Override
    public void run() {
        TaggedHolder.unregisterReceiverOnce(done, handler, action, holder, callback, receiverRef,
                new SendResult(partCount, sentRef.element, errorRef.element, true));
    }
}
