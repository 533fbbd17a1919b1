package unnamed;

/**
 * A smoothed speed in m/s with the elapsedRealtime of the fix it came from.
 */
public final class SpeedSample {
    public final float speedMps;
    public final long elapsedMs;

    public SpeedSample(float speedMps, long elapsedMs) {
        this.speedMps = speedMps;
        this.elapsedMs = elapsedMs;
    }
}
