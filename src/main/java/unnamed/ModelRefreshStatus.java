package unnamed;

/**
 * Outcome of LearningCloudClient.refreshModel. DetectionModelUpdateWorker reads the ordinals:
 * UPDATED (0) announces the new model and RETRY (3) asks for a retry.
 */
public enum ModelRefreshStatus {
    UPDATED,
    UNCHANGED,
    NOT_CONFIGURED,
    RETRY,
    REJECTED
}
