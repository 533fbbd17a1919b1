package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The features of one detection, as the model scores them and as they are uploaded with an
 * outcome.
 */
public final class LearningEvent {
    public final String id;
    /** FallEventType name of the incident. */
    public final String kind;
    /** ActivityType name of the travel mode at detection. */
    public final String mode;
    /** Peak acceleration, g. */
    public final float peakG;
    /** Phone orientation change, degrees. */
    public final float orientationDeg;
    /** Speed drop, m/s. */
    public final float speedDrop;
    /** Speed before the event, m/s. */
    public final float speedBefore;
    /** Free fall, ms. */
    public final long freeFallMs;
    /** Altitude drop, m. */
    public final float altitudeDrop;
    /** Dynamic lean, degrees. */
    public final float dynamicLean;
    /** True when the travel mode is a vehicle one. */
    public final boolean vehicleContext;

    public LearningEvent(String id, String kind, String mode, float peakG, float orientationDeg,
                         float speedDrop, float speedBefore, long freeFallMs, float altitudeDrop,
                         float dynamicLean, boolean vehicleContext) {
        this.id = id;
        this.kind = kind;
        this.mode = mode;
        this.peakG = peakG;
        this.orientationDeg = orientationDeg;
        this.speedDrop = speedDrop;
        this.speedBefore = speedBefore;
        this.freeFallMs = freeFallMs;
        this.altitudeDrop = altitudeDrop;
        this.dynamicLean = dynamicLean;
        this.vehicleContext = vehicleContext;
    }

    /** The same event with each feature clamped to the range MonitoringService uses. */
    public final LearningEvent normalized() {
        return new LearningEvent(id, kind, mode,
                MathUtils2.clampFloat(peakG, 0.0f, 20.0f),
                MathUtils2.clampFloat(orientationDeg, 0.0f, 180.0f),
                MathUtils2.clampFloat(speedDrop, 0.0f, 70.0f),
                MathUtils2.clampFloat(speedBefore, 0.0f, 100.0f),
                MathUtils2.clampLong(freeFallMs, 0L, 3000L),
                MathUtils2.clampFloat(altitudeDrop, 0.0f, 100.0f),
                MathUtils2.clampFloat(dynamicLean, 0.0f, 90.0f),
                vehicleContext);
    }

    /** The keys MonitoringService.submitFeedback reads back. */
    public final JSONObject toJson() throws JSONException {
        JSONObject features = new JSONObject()
                .put("peak_g", peakG)
                .put("orientation_deg", orientationDeg)
                .put("speed_drop_mps", speedDrop)
                .put("speed_before_mps", speedBefore)
                .put("free_fall_ms", freeFallMs)
                .put("altitude_drop_m", altitudeDrop)
                .put("dynamic_lean_deg", dynamicLean)
                .put("vehicle_context", vehicleContext ? 1 : 0);
        return new JSONObject()
                .put("event_id", id)
                .put("incident_kind", kind)
                .put("travel_mode", mode)
                .put("features", features);
    }
}
