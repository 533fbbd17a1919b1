package unnamed;

import android.content.Context;

/**
 * The service's own state flags, kept in the "guardian_service_state" preferences beside the
 * settings.
 */
public final class ServiceFlags {
    private ServiceFlags() {
    }

    /** Records that the monitoring service is (or is no longer) active. */
    public static void setActive(Context context, boolean active) {
        context.getSharedPreferences("guardian_service_state", Context.MODE_PRIVATE).edit().putBoolean("service_active", active).apply();
    }
}
