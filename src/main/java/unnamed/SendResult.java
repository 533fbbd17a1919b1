package unnamed;

/**
 * The sent-status outcome of one SMS send: how many of its parts the radio reported as sent, how
 * many as failed, and whether the report was cut short by the timeout (parts still missing).
 */
public final class SendResult {
    public final int partCount;
    public final int sentCount;
    public final int failedCount;
    public final boolean timedOut;

    public SendResult(int partCount, int sentCount, int failedCount, boolean timedOut) {
        this.partCount = partCount;
        this.sentCount = sentCount;
        this.failedCount = failedCount;
        this.timedOut = timedOut;
    }

    /** Every part was reported sent. */
    public boolean isSuccess() {
        return partCount > 0 && sentCount == partCount;
    }
}
