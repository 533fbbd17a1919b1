package unnamed;

/**
 * What handing the SOS text to the SMS service gave: the number of parts handed over, the number
 * that failed, and the error text shown to the user (null when nothing failed).
 */
public final class SmsResult {
    public final int sentCount;
    public final int failedCount;
    public final String errorMessage;

    public SmsResult(int sentCount, int failedCount, String errorMessage) {
        this.sentCount = sentCount;
        this.failedCount = failedCount;
        this.errorMessage = errorMessage;
    }

    /** At least one part was handed over and none failed. */
    public boolean isSuccess() {
        return sentCount > 0 && failedCount == 0;
    }
}
