package unnamed;

/**
 * An event the detector accepted: kind, score 0..99, peak g, largest orientation change in
 * degrees, speed drop and speed before in m/s, free-fall time, estimated fall height (null without
 * enough free fall), elapsedRealtime of the impact and whether a rebound was seen.
 */
public final class Detection {
    public final FallEventType kind;
    public final int score;
    public final float peakG;
    public final float orientationDeg;
    public final float speedDrop;
    public final float speedBefore;
    public final long freeFallMs;
    public final Float fallHeightM;
    public final long eventElapsedMs;
    public final boolean rebound;

    public Detection(FallEventType kind, int score, float peakG, float orientationDeg, float speedDrop,
            float speedBefore, long freeFallMs, Float fallHeightM, long eventElapsedMs, boolean rebound) {
        this.kind = kind;
        this.score = score;
        this.peakG = peakG;
        this.orientationDeg = orientationDeg;
        this.speedDrop = speedDrop;
        this.speedBefore = speedBefore;
        this.freeFallMs = freeFallMs;
        this.fallHeightM = fallHeightM;
        this.eventElapsedMs = eventElapsedMs;
        this.rebound = rebound;
    }
}
