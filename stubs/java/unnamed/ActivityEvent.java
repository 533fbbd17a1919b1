// Stand-in for Play services' DetectedActivity: one activity type (IN_VEHICLE 0, ON_BICYCLE 1, ON_FOOT 2, STILL 3, UNKNOWN 4, TILTING 5, WALKING 7, RUNNING 8) with its confidence 0..100.
package unnamed;

public final class ActivityEvent {
    public final int type;
    public final int confidence;

    public ActivityEvent(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }
}
