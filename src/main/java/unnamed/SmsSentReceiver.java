package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Ref;

/**
 * Receives the sent-status broadcast of each SMS part (see TaggedHolder.createSentIntents). Each
 * part counts once: RESULT_OK as sent, any other result code as failed. When every part has
 * reported, the outcome goes to the callback and the receiver is unregistered.
 */
public final class SmsSentReceiver extends BroadcastReceiver {
    public final boolean[] partsDone;
    public final Ref.IntRef sentRef;
    public final Ref.IntRef errorRef;
    public final int partCount;
    public final TaggedHolder holder;
    public final AtomicBoolean done;
    public final Handler handler;
    public final String action;
    public final ResultCallback callback;
    public final Ref.ObjectRef receiverRef;

    public SmsSentReceiver(boolean[] partsDone, Ref.IntRef sentRef, Ref.IntRef errorRef, int partCount,
            TaggedHolder holder, AtomicBoolean done, Handler handler, String action, ResultCallback callback,
            Ref.ObjectRef receiverRef) {
        this.partsDone = partsDone;
        this.sentRef = sentRef;
        this.errorRef = errorRef;
        this.partCount = partCount;
        this.holder = holder;
        this.done = done;
        this.handler = handler;
        this.action = action;
        this.callback = callback;
        this.receiverRef = receiverRef;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int part = intent.getIntExtra("sms_part", -1);
        // A part outside the send, or one already counted, changes nothing.
        if (part < 0 || part >= partCount || partsDone[part]) {
            return;
        }
        partsDone[part] = true;
        if (getResultCode() == Activity.RESULT_OK) {
            sentRef.element++;
        } else {
            errorRef.element++;
        }
        if (sentRef.element + errorRef.element == partCount) {
            TaggedHolder.unregisterReceiverOnce(done, handler, action, holder, callback, receiverRef,
                    new SendResult(partCount, sentRef.element, errorRef.element, false));
        }
    }
}
