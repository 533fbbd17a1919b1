package unnamed;

/**
 * The model's rollout policy: its mode, the learner score that lets an alert through
 * (minimum_model_score) and the detector score above which the learner is not asked
 * (maximum_rule_veto_score).
 */
public final class DecisionPolicy {
    public final DecisionMode mode;
    public final int minimumModelScore;
    public final int maximumRuleVetoScore;

    /** The same values under the names other callers read. */
    public final DecisionMode level;
    public final int learnerThreshold;
    public final int detectorBypassScore;

    public DecisionPolicy(DecisionMode mode, int minimumModelScore, int maximumRuleVetoScore) {
        this.mode = mode;
        this.minimumModelScore = minimumModelScore;
        this.maximumRuleVetoScore = maximumRuleVetoScore;
        this.level = mode;
        this.learnerThreshold = minimumModelScore;
        this.detectorBypassScore = maximumRuleVetoScore;
    }
}
