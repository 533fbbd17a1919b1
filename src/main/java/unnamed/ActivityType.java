package unnamed;

/**
 * The activity the classifier settles on. The order is read: statusMessage picks its text by
 * ordinal, and describeIncident tells BICYCLE (4), CAR (5) and MOTORCYCLE (6) apart by ordinal.
 */
public enum ActivityType {
    UNKNOWN,
    STILL,
    WALKING,
    RUNNING,
    BICYCLE,
    CAR,
    MOTORCYCLE,
    VEHICLE,
    HEIGHT_CHANGE
}
