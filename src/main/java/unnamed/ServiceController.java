package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import pt.ralvavia.sos.safety.MonitoringService;

/**
 * How the screen talks to MonitoringService: each action starts it as a foreground service.
 */
public final class ServiceController {
    private ServiceController() {
    }

    public static void sendAction(Context context, String action) {
        context.startForegroundService(new Intent(context, MonitoringService.class).setAction(action));
    }

    /**
     * While monitoring is stored as on, allowed sends START (the service keeps or resumes
     * protection) and not allowed sends STOP. With monitoring off it does nothing.
     */
    public static void updateForeground(Context context, boolean allowed) {
        AppContainer settings = new AppContainer(context, 17);
        if (((SharedPreferences) settings.primary).getBoolean("monitoring_enabled", false)) {
            sendAction(context, allowed ? "pt.ralvavia.sos.action.START" : "pt.ralvavia.sos.action.STOP");
        }
    }
}
