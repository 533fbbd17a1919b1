package unnamed;

/**
 * A barometric altitude relative to the pressure where monitoring started, with its
 * elapsedRealtime time.
 */
public final class AltitudeSample {
    public final float altitudeM;
    public final long elapsedMs;

    public AltitudeSample(float altitudeM, long elapsedMs) {
        this.altitudeM = altitudeM;
        this.elapsedMs = elapsedMs;
    }
}
