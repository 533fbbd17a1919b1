package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import pt.ralvavia.sos.MainActivity;

/**
 * The screen's permission results. Kind 0 follows the notification request: location (with the
 * other permissions the service needs) is asked next when missing. Kind 1 follows that request.
 * Either way the action waiting in MainActivity.pendingMessage then goes on; a refused permission
 * only means the service runs without what it allows.
 */
public final class PermissionResultCallback implements ResultRegistry.Callback {
    public final MainActivity activity;
    public final int kind;

    public PermissionResultCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        if (this.kind == 0) {
            requestLocationOrContinue(this.activity);
        } else {
            continuePendingAction(this.activity);
        }
    }

    /**
     * The runtime permissions the service needs besides notifications: location, sending the SMS
     * and, from API 29, activity recognition.
     */
    public static String[] servicePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.SEND_SMS", "android.permission.ACTIVITY_RECOGNITION"};
        }
        return new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.SEND_SMS"};
    }

    /** Location counts as held with either fine or coarse location. */
    public static boolean hasServicePermissions(MainActivity activity) {
        boolean location = ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextHelper.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        return location
                && ContextHelper.checkSelfPermission(activity, "android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || ContextHelper.checkSelfPermission(activity, "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED);
    }

    public static void requestLocationOrContinue(MainActivity activity) {
        if (hasServicePermissions(activity)) {
            continuePendingAction(activity);
        } else {
            activity.locationPermissionLauncher.launch(servicePermissions());
        }
    }

    public static void continuePendingAction(MainActivity activity) {
        String action = activity.pendingMessage;
        activity.pendingMessage = null;
        if (action != null) {
            activity.handleAction(action);
        }
    }
}
