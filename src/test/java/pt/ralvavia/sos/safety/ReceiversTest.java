/*
 * Delivers broadcasts to BootReceiver and ActivityRecognitionReceiver, either through
 * sendBroadcast and a main-looper idle or by calling onReceive directly. It then checks started
 * services, the unique work held by the shared WorkScheduler, notifications, and the
 * guardian_activity_state preferences. Every test runs with no active network, monitoring_enabled
 * set to true, and the unique-work map cleared before and after.
 */
package pt.ralvavia.sos.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.location.ActivityRecognitionResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import pt.ralvavia.sos.MainActivity;
import unnamed.ActivityEvent;
import unnamed.WorkScheduler;

/** BootReceiver and ActivityRecognitionReceiver, reached by broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private static final String BOOT = "android.intent.action.BOOT_COMPLETED";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WorkScheduler.getInstance(app).uniqueWork.clear();
        app.getSharedPreferences("guardian_settings", 0).edit().putBoolean("monitoring_enabled", true).commit();
    }

    @After
    public void tearDown() {
        WorkScheduler.getInstance(app).uniqueWork.clear();
    }

    /** Boot with monitoring on restarts the service and schedules the periodic work. */
    @Test
    public void bootRestartsMonitoring() {
        app.sendBroadcast(new Intent(BOOT));
        // sendBroadcast only queues delivery on the main looper; idle() runs the receiver before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, MonitoringService.class), started.getComponent());
        assertEquals("pt.ralvavia.sos.action.START_AFTER_BOOT", started.getAction());
        // Exactly two unique works are queued, heartbeat and model update, and no 4103
        // notification is posted because the start went through.
        assertEquals(2, WorkScheduler.getInstance(app).uniqueWork.size());
        assertTrue(WorkScheduler.getInstance(app).uniqueWork.containsKey("guardian_safety_heartbeat"));
        assertTrue(WorkScheduler.getInstance(app).uniqueWork.containsKey("guardian_model_update"));
        assertNull(notifications().getNotification(4103));
    }

    /** A refused start posts notification 4103 that opens the app. */
    @Test
    public void refusedStartAsksToOpenApp() {
        // A context whose startForegroundService throws ForegroundServiceStartNotAllowedException,
        // the exception Android raises when a foreground service start from the background is not
        // allowed.
        ContextWrapper refusing = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                throw new ForegroundServiceStartNotAllowedException("background");
            }
        };
        new BootReceiver().onReceive(refusing, new Intent(BOOT));
        Notification n = notifications().getNotification(4103);
        assertEquals("Protection is off", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Open the app to restart monitoring.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("guardian_monitoring_v1", n.getChannelId());
        // The notification cancels itself on tap, and its content intent opens MainActivity; the
        // work is still scheduled despite the refused start.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(new ComponentName(app, MainActivity.class),
                shadowOf(n.contentIntent).getSavedIntent().getComponent());
        assertEquals(2, WorkScheduler.getInstance(app).uniqueWork.size());
    }

    /** Another action does nothing; boot with monitoring off only schedules the work. */
    @Test
    public void otherActionOrMonitoringOff() {
        // LOCKED_BOOT_COMPLETED starts nothing and schedules nothing, while BOOT_COMPLETED with
        // monitoring off schedules the two works but starts no service and posts no notification.
        new BootReceiver().onReceive(app, new Intent("android.intent.action.LOCKED_BOOT_COMPLETED"));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(WorkScheduler.getInstance(app).uniqueWork.isEmpty());
        app.getSharedPreferences("guardian_settings", 0).edit().putBoolean("monitoring_enabled", false).commit();
        new BootReceiver().onReceive(app, new Intent(BOOT));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(2, WorkScheduler.getInstance(app).uniqueWork.size());
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    /** The most confident activity of a parcel result, then of the last listed result, is stored clamped with the time. */
    @Test
    public void activityResultStoresHint() {
        SharedPreferences state = app.getSharedPreferences("guardian_activity_state", 0);
        // Pairs of type and confidence: (3,40), (0,130) and (8,60). Type 0 is
        // DetectedActivity.IN_VEHICLE with the highest confidence, 130, which is stored as 100.
        Intent parcel = new Intent(app, ActivityRecognitionReceiver.class).putExtra(
                "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                marshall(result(3, 40, 0, 130, 8, 60)));
        // Taken before the broadcast, so epoch_ms must fall between this and the time after
        // delivery.
        long before = System.currentTimeMillis();
        app.sendBroadcast(parcel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IN_VEHICLE", state.getString("hint", null));
        assertEquals(100, state.getInt("confidence", -1));
        long stored = state.getLong("epoch_ms", 0);
        assertTrue(stored >= before && stored <= System.currentTimeMillis());

        // Only the last result in the list is used, so ON_BICYCLE at 90 in the first is ignored.
        // Of (7,-9) and (8,-3), type 8, RUNNING, has the higher confidence, and -3 is stored as 0.
        ArrayList<byte[]> list = new ArrayList<>(Arrays.asList(marshall(result(1, 90)), marshall(result(7, -9, 8, -3))));
        app.sendBroadcast(new Intent(app, ActivityRecognitionReceiver.class)
                .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT_LIST", list));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RUNNING", state.getString("hint", null));
        assertEquals(0, state.getInt("confidence", -1));
    }

    /** An intent with neither a result nor a result list stores nothing. */
    @Test
    public void noResultStoresNothing() {
        // Neither extra, and then an empty result list; both must leave the activity state with no
        // keys.
        new ActivityRecognitionReceiver().onReceive(app, new Intent(app, ActivityRecognitionReceiver.class));
        new ActivityRecognitionReceiver().onReceive(app, new Intent(app, ActivityRecognitionReceiver.class)
                .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT_LIST", new ArrayList<byte[]>()));
        assertTrue(app.getSharedPreferences("guardian_activity_state", 0).getAll().isEmpty());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    /**
     * Reads the arguments as type, confidence pairs, so it needs an even count; an odd count would
     * index past the end.
     */
    private static ActivityRecognitionResult result(int... typeConfidence) {
        ArrayList<ActivityEvent> events = new ArrayList<>();
        for (int i = 0; i < typeConfidence.length; i += 2) {
            events.add(new ActivityEvent(typeConfidence[i], typeConfidence[i + 1]));
        }
        return new ActivityRecognitionResult(events);
    }

    /**
     * The bytes are taken before recycle() hands the Parcel back to the pool, and the receiver
     * reads them from the intent extras.
     */
    private static byte[] marshall(ActivityRecognitionResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
