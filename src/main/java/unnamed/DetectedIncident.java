package unnamed;

/**
 * The incident an alert is about. MonitoringService builds it and reads kind and mode; the alert
 * text (TaggedHolder, where it is ImpactEvent) reads the same values under the second names:
 * type, vehicle, confidence, speedErrorKmh, estimatedHeightM, descentM, timestamp and phoneEjected.
 * A null kind marks a snapshot with no detected event (test alert, manual send).
 */
public final class DetectedIncident {
    public final FallEventType kind;
    public final FallEventType type;
    public final ActivityType mode;
    public final ActivityType vehicle;
    public final int score;
    public final int confidence;
    public final float speedKmh;
    public final Float speedAccuracyKmh;
    public final Float speedErrorKmh;
    public final float peakG;
    public final float orientationDeg;
    public final long freeFallMs;
    public final Float fallHeightM;
    public final Float estimatedHeightM;
    public final Float barometricDrop;
    public final Float descentM;
    public final Float altitudeM;
    public final long eventEpochMs;
    public final long timestamp;
    public final boolean rebound;
    public final boolean phoneEjected;

    public DetectedIncident(FallEventType kind, ActivityType mode, int score, float speedKmh, Float speedAccuracyKmh,
            float peakG, float orientationDeg, long freeFallMs, Float fallHeightM, Float barometricDrop,
            Float altitudeM, long eventEpochMs, boolean rebound) {
        this.kind = kind;
        this.type = kind;
        this.mode = mode;
        this.vehicle = mode;
        this.score = score;
        this.confidence = score;
        this.speedKmh = speedKmh;
        this.speedAccuracyKmh = speedAccuracyKmh;
        this.speedErrorKmh = speedAccuracyKmh;
        this.peakG = peakG;
        this.orientationDeg = orientationDeg;
        this.freeFallMs = freeFallMs;
        this.fallHeightM = fallHeightM;
        this.estimatedHeightM = fallHeightM;
        this.barometricDrop = barometricDrop;
        this.descentM = barometricDrop;
        this.altitudeM = altitudeM;
        this.eventEpochMs = eventEpochMs;
        this.timestamp = eventEpochMs;
        this.rebound = rebound;
        this.phoneEjected = rebound;
    }
}
