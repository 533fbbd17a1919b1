package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pt.ralvavia.sos.MainActivity;
import pt.ralvavia.sos.R;
import pt.ralvavia.sos.safety.ActivityRecognitionReceiver;
import pt.ralvavia.sos.safety.MonitoringService;

/**
 * Two roles, chosen by the constructor. (Context) builds the notifications on the channel
 * guardian_monitoring_v1: the monitoring notification (id 4101, built for MonitoringService) and
 * the result notification (id 4102). (MonitoringService) owns the activity-recognition client and
 * the PendingIntent through which updates reach ActivityRecognitionReceiver. A member of one role
 * called on the other fails.
 */
public final class MonitorHelper {
    public static final String CHANNEL_ID = "guardian_monitoring_v1";
    public static final int SMALL_ICON = R.drawable.ic_notification;

    /** The context (notification role) or the MonitoringService (service role). */
    public final Object owner;
    /** The NotificationManager; notification role only. */
    public final Object manager;
    /** The ActivityClient; service role only. */
    public final Object activityClient;

    public MonitorHelper(Context context) {
        this.owner = context;
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Creating a channel that exists already changes nothing but its name.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notification_channel_monitoring), NotificationManager.IMPORTANCE_DEFAULT));
        this.manager = notificationManager;
        this.activityClient = null;
    }

    public MonitorHelper(MonitoringService service) {
        this.owner = service;
        this.manager = null;
        this.activityClient = new ActivityClient(service);
    }

    /** Opens the main screen. */
    public final PendingIntent createContentIntent() {
        Context context = (Context) this.owner;
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Starts MonitoringService with the action. It is started as a foreground service because the
     * service may no longer run when the user taps; it enters the foreground first thing.
     */
    public final PendingIntent createServiceIntent(String action, int requestCode) {
        Context context = (Context) this.owner;
        Intent intent = new Intent(context, MonitoringService.class).setAction(action);
        return PendingIntent.getForegroundService(context, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The ongoing monitoring notification of the MonitoringService this helper was built with. It
     * shows text, or without one whether monitoring uses location. While an alert counts down it
     * offers cancel and send now.
     */
    public final Notification buildNotification(String text) {
        MonitoringService service = (MonitoringService) this.owner;
        boolean countdown = service.alertInProgress.get();
        NotificationBuilder builder = new NotificationBuilder(service, CHANNEL_ID);
        builder.notification.icon = SMALL_ICON;
        builder.contentTitle = NotificationBuilder.limit(service.getString(R.string.app_name));
        builder.contentText = NotificationBuilder.limit(text != null ? text
                : service.getString(service.locationActive
                        ? R.string.status_monitoring_location : R.string.status_monitoring_no_location));
        builder.contentIntent = createContentIntent();
        // Ongoing, and updates every few seconds alert only once.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE);
        builder.priority = countdown ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT;
        if (countdown) {
            builder.addAction(SMALL_ICON, service.getString(R.string.notification_action_cancel),
                    createServiceIntent("pt.ralvavia.sos.action.CANCEL_ALERT", 1));
            builder.addAction(SMALL_ICON, service.getString(R.string.notification_action_send_now),
                    createServiceIntent("pt.ralvavia.sos.action.SEND_NOW", 2));
        }
        return builder.build();
    }

    /**
     * Posts the outcome of an alert or of feedback (id 4102, replacing the previous one). A
     * failure is posted at high priority. With askFeedback the user can say whether the alert was
     * real or a false alarm.
     */
    public final void showResultNotification(String title, String text, boolean success, boolean askFeedback) {
        Context context = (Context) this.owner;
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.notification.icon = SMALL_ICON;
        builder.contentTitle = NotificationBuilder.limit(title);
        builder.contentText = NotificationBuilder.limit(text);
        builder.contentIntent = createContentIntent();
        builder.setFlag(Notification.FLAG_AUTO_CANCEL);
        builder.priority = success ? Notification.PRIORITY_DEFAULT : Notification.PRIORITY_HIGH;
        if (askFeedback) {
            builder.addAction(SMALL_ICON, context.getString(R.string.notification_action_real),
                    createServiceIntent("pt.ralvavia.sos.action.FEEDBACK_REAL", 3));
            builder.addAction(SMALL_ICON, context.getString(R.string.notification_action_false),
                    createServiceIntent("pt.ralvavia.sos.action.FEEDBACK_FALSE", 4));
        }
        ((NotificationManager) this.manager).notify(4102, builder.build());
    }

    /** Where Play services sends activity updates; it must be mutable so they can be filled in. */
    public final PendingIntent activityPendingIntent() {
        MonitoringService service = (MonitoringService) this.owner;
        Intent intent = new Intent(service, ActivityRecognitionReceiver.class);
        return PendingIntent.getBroadcast(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
    }

    /** Removes the activity updates that startMonitoring asked for. */
    public final void stopActivityUpdates() {
        TaskCallBuilder callBuilder = new TaskCallBuilder();
        callBuilder.remoteCall = new RemoteCallAdapter(19, null, activityPendingIntent());
        callBuilder.methodKey = 2402;
        ((ActivityClient) this.activityClient).doCall(1, callBuilder.build());
    }
}
