package unnamed;

/**
 * Spread of the classifier's window: standard deviation of the speed values, root mean square of
 * the acceleration values and the bearing spread in degrees. MonitoringService reads the bearing
 * spread (the spread of the lean angle) as dynamicLean.
 */
public final class MotionStats {
    public final float speedDeviation;
    public final float accelerationRms;
    public final float headingDeviation;
    public final float dynamicLean;

    public MotionStats(float speedDeviation, float accelerationRms, float headingDeviation) {
        this.speedDeviation = speedDeviation;
        this.accelerationRms = accelerationRms;
        this.headingDeviation = headingDeviation;
        this.dynamicLean = headingDeviation;
    }
}
