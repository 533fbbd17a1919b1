package unnamed;

/**
 * Spread of the classifier's window: standard deviation of the acceleration magnitudes, root mean
 * square of the rotation rates and the spread of the lean angle in degrees. MonitoringService reads
 * the lean spread as dynamicLean.
 */
public final class MotionStats {
    public final float accelerationDeviation;
    public final float rotationRms;
    public final float leanDeviation;
    public final float dynamicLean;

    public MotionStats(float accelerationDeviation, float rotationRms, float leanDeviation) {
        this.accelerationDeviation = accelerationDeviation;
        this.rotationRms = rotationRms;
        this.leanDeviation = leanDeviation;
        this.dynamicLean = leanDeviation;
    }
}
