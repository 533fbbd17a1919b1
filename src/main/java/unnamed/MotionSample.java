package unnamed;

/**
 * One entry of the classifier's 6 s window. MonitoringService fills it with the acceleration
 * magnitude in g as speed, the gyroscope magnitude in rad/s as acceleration and the lean angle in
 * degrees as bearing; ActivityClassifier.computeStats reads the three under these names.
 */
public final class MotionSample {
    public final long elapsedMs;
    public final float speed;
    public final float acceleration;
    public final float bearing;

    public MotionSample(long elapsedMs, float speed, float acceleration, float bearing) {
        this.elapsedMs = elapsedMs;
        this.speed = speed;
        this.acceleration = acceleration;
        this.bearing = bearing;
    }
}
