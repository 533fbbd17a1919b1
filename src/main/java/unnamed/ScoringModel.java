package unnamed;

/**
 * One detection model: a logistic scorer (bias plus one weight per feature) with its rollout
 * policy. expiresAtEpoch is in epoch seconds, null for a model that does not expire.
 */
public final class ScoringModel {
    public final String version;
    public final long revision;
    public final double bias;
    public final double[] weights;
    public final DecisionPolicy policy;
    public final Long expiresAtEpoch;

    /** The same values as version and policy, under the names other callers read. */
    public final String config;
    public final String modelVersion;
    public final DecisionPolicy rollout;

    public ScoringModel(String version, long revision, double bias, double[] weights,
                        DecisionPolicy policy, Long expiresAtEpoch) {
        this.version = version;
        this.revision = revision;
        this.bias = bias;
        this.weights = weights;
        this.policy = policy;
        this.expiresAtEpoch = expiresAtEpoch;
        this.config = version;
        this.modelVersion = version;
        this.rollout = policy;
    }
}
