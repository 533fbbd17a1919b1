package unnamed;

/**
 * The coarse activity hint that ActivityRecognitionReceiver stores by name and the service reads
 * back with valueOf.
 */
public enum MotionHint {
    IN_VEHICLE,
    BICYCLE,
    WALKING,
    STILL,
    RUNNING,
    UNKNOWN
}
