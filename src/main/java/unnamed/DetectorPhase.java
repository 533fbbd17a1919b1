package unnamed;

/**
 * The ordinals are read by MonitoringService.onSensorChanged: 0 idle, 1 free fall, 2 after the
 * impact.
 */
public enum DetectorPhase {
    MONITORING,
    FREE_FALL,
    POST_IMPACT
}
