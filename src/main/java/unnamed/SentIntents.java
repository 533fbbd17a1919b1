package unnamed;

import android.app.PendingIntent;
import java.util.ArrayList;

/**
 * The sent-status PendingIntents of one send, one per SMS part, and the handle that ends the
 * registration of their receiver when the send itself fails.
 */
public final class SentIntents {
    public final ArrayList<PendingIntent> intents;
    public final ReceiverCleanup receiver;

    public SentIntents(ArrayList<PendingIntent> intents, ReceiverCleanup receiver) {
        this.intents = intents;
        this.receiver = receiver;
    }
}
