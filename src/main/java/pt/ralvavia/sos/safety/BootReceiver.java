/*
 * After a device boot or an app update, reschedules background work and, if monitoring was
 * enabled, tries to restart the monitoring service in the foreground. Any exception from the start
 * attempt is caught and counts as failure. On failure it posts a notification whose tap intent
 * comes from MonitorHelper, so the user can open the app.
 */
package pt.ralvavia.sos.safety;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import pt.ralvavia.sos.R;

import unnamed.MathUtils;
import unnamed.NotificationBuilder;
import unnamed.Failure;
import unnamed.MonitorHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppContainer;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        intent.getClass();
        // Other broadcast actions are ignored.
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") || Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")) {
            MathUtils.scheduleWork(context, true);
            // The service is restarted only when the stored monitoring flag is true.
            if (((SharedPreferences) new AppContainer(context, 17).primary).getBoolean("monitoring_enabled", false)) {
                Object started;
                try {
                    Intent startIntent = new Intent(context, MonitoringService.class).setAction("pt.ralvavia.sos.action.START_AFTER_BOOT");
                    startIntent.getClass();
                    context.startForegroundService(startIntent);
                    started = Boolean.TRUE;
                } catch (Throwable th) {
                    // Any throwable, including a refused foreground start, becomes a Failure and
                    // then false.
                    started = new Failure(th);
                }
                if (started instanceof Failure) {
                    started = Boolean.FALSE;
                }
                if (!((Boolean) started).booleanValue()) {
                    // The service could not be started, so ask the user to open the app
                    MonitorHelper notificationHelper = new MonitorHelper(context);
                    NotificationManager manager = (NotificationManager) notificationHelper.manager;
                    NotificationBuilder builder = new NotificationBuilder(context, "guardian_monitoring_v1");
                    builder.notification.icon = R.drawable.ic_notification;
                    builder.contentTitle = NotificationBuilder.limit(context.getString(R.string.boot_restart_title));
                    builder.contentText = NotificationBuilder.limit(context.getString(R.string.boot_restart_text));
                    builder.contentIntent = notificationHelper.createContentIntent();
                    builder.setFlag(Notification.FLAG_AUTO_CANCEL);
                    builder.priority = Notification.PRIORITY_DEFAULT;
                    // The fixed id 4103 makes repeated failures replace one notification instead
                    // of stacking, and the auto-cancel flag removes it when tapped.
                    manager.notify(4103, builder.build());
                }
            }
        }
    }
}
