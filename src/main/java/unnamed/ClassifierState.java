package unnamed;

/**
 * What the activity classifier last concluded, with the location values it was given: speeds in
 * km/h, accuracies and altitude in metres (null when unknown), the lean angle in degrees and the
 * wall-clock time.
 */
public final class ClassifierState {
    public final ActivityType mode;
    public final int confidence;
    public final float speedKmh;
    public final Float speedAccuracyKmh;
    public final Float locationAccuracyM;
    public final Float altitudeM;
    public final Float verticalAccuracyM;
    public final float leanDegrees;
    public final boolean hasBarometer;
    public final long epochMs;

    public ClassifierState(ActivityType mode, int confidence, float speedKmh, Float speedAccuracyKmh,
            Float locationAccuracyM, Float altitudeM, Float verticalAccuracyM, float leanDegrees,
            boolean hasBarometer, long epochMs) {
        this.mode = mode;
        this.confidence = confidence;
        this.speedKmh = speedKmh;
        this.speedAccuracyKmh = speedAccuracyKmh;
        this.locationAccuracyM = locationAccuracyM;
        this.altitudeM = altitudeM;
        this.verticalAccuracyM = verticalAccuracyM;
        this.leanDegrees = leanDegrees;
        this.hasBarometer = hasBarometer;
        this.epochMs = epochMs;
    }

    /**
     * Kotlin's default-arguments constructor: a set bit i of mask replaces field i (in declaration
     * order) by its default, UNKNOWN, 0 or null. The vertical accuracy (field 6) is not passed and
     * is always its default, null. 1023 gives the initial state.
     */
    public ClassifierState(ActivityType mode, int confidence, float speedKmh, Float speedAccuracyKmh,
            Float locationAccuracyM, Float altitudeM, float leanDegrees, boolean hasBarometer, long epochMs,
            int mask) {
        this((mask & 1) != 0 ? ActivityType.UNKNOWN : mode,
                (mask & 2) != 0 ? 0 : confidence,
                (mask & 4) != 0 ? 0.0F : speedKmh,
                (mask & 8) != 0 ? null : speedAccuracyKmh,
                (mask & 16) != 0 ? null : locationAccuracyM,
                (mask & 32) != 0 ? null : altitudeM,
                null,
                (mask & 128) != 0 ? 0.0F : leanDegrees,
                (mask & 256) != 0 ? false : hasBarometer,
                (mask & 512) != 0 ? 0L : epochMs);
    }
}
