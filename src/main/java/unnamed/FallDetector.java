package unnamed;

/**
 * State of the fall and impact detector. MonitoringService.onSensorChanged runs the phases on the
 * sensor thread and reads and writes these fields directly; this class opens an event and resets.
 */
public final class FallDetector {
    /**
     * A speed already this much below the speed before (m/s, about 10 km/h) at the impact sample
     * confirms the drop; it is half of the 5.6 m/s drop that passes a vehicle event on its own.
     */
    public static final float CONFIRMED_SPEED_DROP_MPS = 2.8F;

    public final DetectionMode detectionMode;
    public final DetectorThresholds thresholds;
    public DetectorPhase phase = DetectorPhase.MONITORING;
    public long phaseStartMs;
    /** Samples before this elapsedRealtime are ignored; 0 means no cooldown. */
    public long cooldownUntil;
    public Long freeFallStart;
    /** Gravity direction at the last calm moment, kept across events. */
    public Vector3 restingGravity;
    public Vector3 preEventGravity;
    public FallEventType eventKind;
    public long eventElapsedMs;
    public long freeFallMs;
    public float peakG;
    public float speedBefore;
    public float minSpeed;
    public boolean speedDropConfirmed;
    public float altitudeDrop;
    public float orientationChange;
    public Long stillSince;
    public Long lowGStart;
    public boolean reboundDetected;

    public FallDetector(DetectionMode detectionMode, SensitivityLevel sensitivity) {
        this.detectionMode = detectionMode;
        this.thresholds = DetectorThresholds.forSensitivity(sensitivity);
    }

    /**
     * Opens the post-impact phase at the impact sample, which starts the peak, the lowest speed
     * and the altitude drop that the following samples extend.
     */
    public final void beginEvent(FallEventType kind, DetectorSample sample, float g, long freeFallMs) {
        this.phase = DetectorPhase.POST_IMPACT;
        this.phaseStartMs = sample.elapsedMs;
        this.eventElapsedMs = sample.elapsedMs;
        this.eventKind = kind;
        this.freeFallMs = freeFallMs;
        this.freeFallStart = null;
        this.peakG = g;
        this.speedBefore = sample.speedBeforeMps;
        this.minSpeed = sample.speedMps;
        this.speedDropConfirmed = sample.speedBeforeMps - sample.speedMps >= CONFIRMED_SPEED_DROP_MPS;
        this.altitudeDrop = sample.altitudeDrop;
        this.orientationChange = 0.0F;
        this.stillSince = null;
        this.lowGStart = null;
        this.reboundDetected = false;
    }

    /** Drops any event in progress and returns to MONITORING, ignoring samples before untilMs. */
    public final void reset(long untilMs) {
        this.phase = DetectorPhase.MONITORING;
        this.phaseStartMs = 0L;
        this.cooldownUntil = untilMs;
        this.freeFallStart = null;
        this.preEventGravity = null;
        this.eventKind = null;
        this.eventElapsedMs = 0L;
        this.freeFallMs = 0L;
        this.peakG = 0.0F;
        this.speedBefore = 0.0F;
        this.minSpeed = 0.0F;
        this.speedDropConfirmed = false;
        this.altitudeDrop = 0.0F;
        this.orientationChange = 0.0F;
        this.stillSince = null;
        this.lowGStart = null;
        this.reboundDetected = false;
    }
}
