package unnamed;

import android.content.Context;

import java.util.Collections;

import pt.ralvavia.sos.safety.DetectionModelUpdateWorker;
import pt.ralvavia.sos.safety.SafetyHeartbeatWorker;

/**
 * Small static helpers of the app that several classes call.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Records whether monitoring is still starting: set when the service is created, cleared once
     * every sensor is registered and monitoring runs.
     */
    public static void setStartingState(Context context, boolean starting) {
        context.getSharedPreferences("guardian_service_state", Context.MODE_PRIVATE).edit().putBoolean("monitoring_starting", starting).apply();
    }

    /**
     * Enqueues the periodic safety heartbeat (every 6 h) and detection-model update (every 12 h),
     * each as unique work that needs a network. keep leaves already scheduled work as it is;
     * otherwise it is replaced.
     */
    public static void scheduleWork(Context context, boolean keep) {
        WorkScheduler scheduler = WorkScheduler.getInstance(context);
        ExistingWorkMode mode = keep ? ExistingWorkMode.KEEP : ExistingWorkMode.REPLACE;
        WorkConstraints network = new WorkConstraints(new NetworkRequestWrapper(null), NetworkKind.CONNECTED,
                false, false, false, false, -1L, -1L, Collections.emptySet());
        WorkRequestBuilder heartbeat = new WorkRequestBuilder(SafetyHeartbeatWorker.class, 6 * 3_600_000L);
        heartbeat.workSpec.constraints = network;
        scheduler.enqueueUniqueWork("guardian_safety_heartbeat", mode, heartbeat.build());
        WorkRequestBuilder model = new WorkRequestBuilder(DetectionModelUpdateWorker.class, 12 * 3_600_000L);
        model.workSpec.constraints = network;
        scheduler.enqueueUniqueWork("guardian_model_update", mode, model.build());
    }
}
