package unnamed;

/** Which incidents raise an alert: falls, vehicle impacts, or both. */
public enum DetectionMode {
    FALLS,
    VEHICLE,
    BOTH
}
