package unnamed;

/** The classifier's best activity with its confidence, 0..100. */
public final class ActivityResult {
    public final ActivityType activity;
    public final int confidence;

    public ActivityResult(ActivityType activity, int confidence) {
        this.activity = activity;
        this.confidence = confidence;
    }
}
