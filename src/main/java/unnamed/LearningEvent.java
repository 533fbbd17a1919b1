package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The features of one detection, as the model scores them and as they are uploaded with an
 * outcome. The feature fields keep the names ModelConfig.scoreFor reads.
 */
public final class LearningEvent {
    public final String id;
    /** FallEventType name of the incident. */
    public final String kind;
    /** ActivityType name of the travel mode at detection. */
    public final String mode;
    /** Peak acceleration, g. */
    public final float level;
    /** Phone orientation change, degrees. */
    public final float angle;
    /** Speed drop, m/s. */
    public final float distance;
    /** Speed before the event, m/s. */
    public final float speed;
    /** Free fall, ms. */
    public final long elapsed;
    /** Altitude drop, m. */
    public final float attempts;
    /** Dynamic lean, degrees. */
    public final float count;
    /** True when the travel mode is a vehicle one. */
    public final boolean flagged;

    public LearningEvent(String id, String kind, String mode, float level, float angle,
                         float distance, float speed, long elapsed, float attempts, float count,
                         boolean flagged) {
        this.id = id;
        this.kind = kind;
        this.mode = mode;
        this.level = level;
        this.angle = angle;
        this.distance = distance;
        this.speed = speed;
        this.elapsed = elapsed;
        this.attempts = attempts;
        this.count = count;
        this.flagged = flagged;
    }

    /** The same event with each feature clamped to the range MonitoringService uses. */
    public final LearningEvent normalized() {
        return new LearningEvent(id, kind, mode,
                MathUtils2.clampFloat(level, 0.0f, 20.0f),
                MathUtils2.clampFloat(angle, 0.0f, 180.0f),
                MathUtils2.clampFloat(distance, 0.0f, 70.0f),
                MathUtils2.clampFloat(speed, 0.0f, 100.0f),
                MathUtils2.clampLong(elapsed, 0L, 3000L),
                MathUtils2.clampFloat(attempts, 0.0f, 100.0f),
                MathUtils2.clampFloat(count, 0.0f, 90.0f),
                flagged);
    }

    /** The keys MonitoringService.submitFeedback reads back. */
    public final JSONObject toJson() throws JSONException {
        JSONObject features = new JSONObject()
                .put("peak_g", (double) level)
                .put("orientation_deg", (double) angle)
                .put("speed_drop_mps", (double) distance)
                .put("speed_before_mps", (double) speed)
                .put("free_fall_ms", elapsed)
                .put("altitude_drop_m", (double) attempts)
                .put("dynamic_lean_deg", (double) count)
                .put("vehicle_context", flagged ? 1 : 0);
        return new JSONObject()
                .put("event_id", id)
                .put("incident_kind", kind)
                .put("travel_mode", mode)
                .put("features", features);
    }
}
