package unnamed;

/**
 * One entry of the classifier's 6 s window: the acceleration magnitude in g, the gyroscope
 * magnitude in rad/s and the lean angle in degrees.
 */
public final class MotionSample {
    public final long elapsedMs;
    public final float accelerationG;
    public final float rotationRate;
    public final float leanDegrees;

    public MotionSample(long elapsedMs, float accelerationG, float rotationRate, float leanDegrees) {
        this.elapsedMs = elapsedMs;
        this.accelerationG = accelerationG;
        this.rotationRate = rotationRate;
        this.leanDegrees = leanDegrees;
    }
}
