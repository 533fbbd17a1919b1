package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import pt.ralvavia.sos.MainActivity;

/**
 * Kind 1: the main screen's receiver of MonitoringService's STATUS_CHANGED broadcasts. Each one
 * sets the screen's status text to its message, the monitoring flag to the stored one (the
 * service stores it before it broadcasts), and the live classifier values to its extras, where -1
 * marks a missing accuracy and NaN a missing altitude. The broadcast carries no time, so the
 * values are stamped with the time they arrive.
 */
public final class StatusBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public StatusBroadcastReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"pt.ralvavia.sos.action.STATUS_CHANGED".equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra("message");
        if (message != null) {
            this.activity.setStatus(message);
        }
        this.activity.monitoringEnabled.setValue(
                ((SharedPreferences) this.activity.repository.primary).getBoolean("monitoring_enabled", false));
        String mode = intent.getStringExtra("mode");
        float speedAccuracy = intent.getFloatExtra("speed_accuracy_kmh", -1.0f);
        float locationAccuracy = intent.getFloatExtra("location_accuracy_m", -1.0f);
        float altitude = intent.getFloatExtra("altitude_m", Float.NaN);
        this.activity.modelState.setValue(new ClassifierState(
                mode == null ? ActivityType.UNKNOWN : ActivityType.valueOf(mode),
                intent.getIntExtra("confidence", 0),
                intent.getFloatExtra("speed_kmh", 0.0f),
                speedAccuracy < 0.0f ? null : Float.valueOf(speedAccuracy),
                locationAccuracy < 0.0f ? null : Float.valueOf(locationAccuracy),
                Float.isNaN(altitude) ? null : Float.valueOf(altitude),
                null,
                intent.getFloatExtra("lean_degrees", 0.0f),
                intent.getBooleanExtra("has_barometer", false),
                System.currentTimeMillis()));
    }
}
