package unnamed;

/**
 * Outcome of one telemetry upload. LearningTelemetryWorker reads the ordinals: SUCCESS (0) and
 * DROP (2) end the work, RETRY (1) retries it.
 */
public enum LearningUploadStatus {
    SUCCESS,
    RETRY,
    DROP
}
