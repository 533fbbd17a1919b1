/*
 * Holds one sample's readings, location values and motion hint as final public fields that the
 * constructor sets once and that nothing changes afterwards. The last three fields copy earlier
 * parameters, so each of those values is reachable under two names.
 */
package unnamed;

/**
 * One accelerometer sample with the location and hint values the activity classifier uses. The
 * classifier reads speedMps as speed, altitudeM as heightChange and hasBarometer as
 * heightConfirmed.
 */
public final class ActivityInput {
    public final long elapsedMs;
    public final long epochMs;
    public final float accelerationG;
    public final float rotationRate;
    public final float leanDegrees;
    public final float speedMps;
    /**
     * These four are boxed Float and may be null; ClassifierState, which carries the same values,
     * uses null for unknown.
     */
    public final Float speedAccuracyMps;
    public final Float locationAccuracyM;
    public final Float altitudeM;
    public final Float verticalAccuracyM;
    public final boolean hasBarometer;
    public final MotionHint detectedActivity;
    public final int confidence;
    public final float speed;
    public final Float heightChange;
    public final boolean heightConfirmed;

    public ActivityInput(long elapsedMs, long epochMs, float accelerationG, float rotationRate, float leanDegrees,
            float speedMps, Float speedAccuracyMps, Float locationAccuracyM, Float altitudeM, Float verticalAccuracyM,
            boolean hasBarometer, MotionHint detectedActivity, int confidence) {
        this.elapsedMs = elapsedMs;
        this.epochMs = epochMs;
        this.accelerationG = accelerationG;
        this.rotationRate = rotationRate;
        this.leanDegrees = leanDegrees;
        this.speedMps = speedMps;
        this.speedAccuracyMps = speedAccuracyMps;
        this.locationAccuracyM = locationAccuracyM;
        this.altitudeM = altitudeM;
        this.verticalAccuracyM = verticalAccuracyM;
        this.hasBarometer = hasBarometer;
        this.detectedActivity = detectedActivity;
        this.confidence = confidence;
        // Copied from the same parameters, so speed, heightChange and heightConfirmed always equal
        // speedMps, altitudeM and hasBarometer; a new source field needs its alias set here too.
        this.speed = speedMps;
        this.heightChange = altitudeM;
        this.heightConfirmed = hasBarometer;
    }
}
