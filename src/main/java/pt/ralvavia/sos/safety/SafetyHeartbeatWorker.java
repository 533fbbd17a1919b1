/*
 * Sends a periodic heartbeat with battery percentage, charging state and the stored monitoring
 * flag to the heartbeat endpoint, but only when SOS is enabled. If the client is not configured,
 * the worker succeeds without sending. Any failure while getting the device token or posting makes
 * WorkManager retry.
 */
package pt.ralvavia.sos.safety;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.Failure;
import unnamed.WorkRetry;
import unnamed.WorkSuccess;
import unnamed.LearningCloudClient;
import unnamed.WorkResult;
import unnamed.MathUtils2;
import unnamed.AppContainer;

public final class SafetyHeartbeatWorker extends Worker {
    public SafetyHeartbeatWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final WorkResult doWork() {
        Object sent;
        Context context = this.a;
        AppContainer appContainer = new AppContainer(Objects.requireNonNull(context), 17);
        if (!appContainer.loadSettings().sosEnabled) {
            // With SOS disabled nothing is read or sent.
            return new WorkSuccess();
        }
        // Passing a null receiver returns the last battery broadcast without registering anything;
        // a null result leaves every value at -1.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int level = batteryIntent != null ? batteryIntent.getIntExtra("level", -1) : -1;
        int scale = batteryIntent != null ? batteryIntent.getIntExtra("scale", -1) : -1;
        // Percent is level*100/scale clamped to 0..100; for example, level 45 with scale 50 gives
        // 90, and missing or invalid values give 0.
        int batteryPercent = level >= 0 && scale > 0 ? MathUtils2.clamp((level * 100) / scale, 0, 100) : 0;
        int batteryStatus = batteryIntent != null ? batteryIntent.getIntExtra("status", -1) : -1;
        // A full battery also counts as charging.
        boolean charging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL;
        LearningCloudClient learningCloudClient = new LearningCloudClient(appContainer);
        boolean monitoring = ((SharedPreferences) appContainer.primary).getBoolean("monitoring_enabled", false);
        if (learningCloudClient.isConfigured() && appContainer.loadSettings().sosEnabled) {
            try {
                String deviceToken = learningCloudClient.obtainDeviceToken();
                JSONObject heartbeat = new JSONObject().put("battery_percent", MathUtils2.clamp(batteryPercent, 0, 100)).put("charging", charging).put("monitoring", monitoring);
                LearningCloudClient.sendJson("POST", learningCloudClient.baseUrl + "/api/v1/heartbeat.php", heartbeat, deviceToken);
                sent = Boolean.TRUE;
            } catch (Throwable th) {
                sent = new Failure(th);
            }
            if (sent instanceof Failure) {
                // Any exception turns into false, which maps to a retry below.
                sent = Boolean.FALSE;
            }
        } else {
            // Without configuration the heartbeat is skipped but reported as success, so it is not
            // retried.
            sent = Boolean.TRUE;
        }
        return ((Boolean) sent).booleanValue() ? new WorkSuccess() : new WorkRetry();
    }
}
