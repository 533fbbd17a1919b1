// Stand-in for AndroidX ServiceCompat.startForeground's API-level paths: enters the foreground with the monitoring notification (id 4101) and the given service types.
package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public final class ForegroundCompat {
    /** API 29+: starts in the foreground claiming the given foreground service types. */
    public static void startWithType(Service service, Notification notification, int types) {
        service.startForeground(4101, notification, types);
    }

    /** API 29+: starts in the foreground claiming the location type. */
    public static void startWithLocation(Service service, Notification notification) {
        service.startForeground(4101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }
}
