/*
 * Drives a running MonitoringService with made-up accelerometer readings and GPS fixes, and
 * advances the main looper so the service's scheduled countdown ticks run. It then reads
 * STATUS_CHANGED broadcasts and the shadow SmsManager. Each test calls start, which writes the
 * preferences, creates the service, adds an accelerometer and delivers START; tearDown destroys
 * the controller that start left. Time only passes through idle, so every wait in a test is an
 * explicit looper advance.
 */
package pt.ralvavia.sos.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.location.Location;
import android.os.Looper;
import android.telephony.SmsManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;

import pt.ralvavia.sos.R;
import unnamed.DetectorThresholds;

/**
 * Detection, countdown, cancel and test alert: sensor events fed to the running MonitoringService. The app's wall clock follows Robolectric's
 * (instrumented packages) and is moved 11 minutes on first, past the 10-minute window of an unset last alert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SosSendingTest.DividingSmsManager.class, instrumentedPackages = {"pt.ralvavia.sos", "unnamed"})
public class DetectionTest {
    // Prefix joined with START, CANCEL_ALERT, TEST_ALERT and STATUS_CHANGED for both the intents
    // sent and the broadcasts matched.
    private static final String ACTION = "pt.ralvavia.sos.action.";

    private Application app;
    private ServiceController<MonitoringService> controller;
    private MonitoringService service;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants SEND_SMS and gives the device the messaging feature and a default SMS
        // subscription, the phone setup that the SOS send runs against.
        shadowOf(app).grantPermissions("android.permission.SEND_SMS");
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony.messaging", true);
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1);
        idle(11 * 60000L);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void start(String mode) {
        // commit() writes synchronously, so the values are stored before the service is created;
        // countdown 15 is the value the first countdown broadcast is checked against, and the
        // single contact's phone is the asserted SMS destination.
        app.getSharedPreferences("guardian_settings", 0).edit().putString("mode", mode).putInt("countdown", 15)
                .putString("contacts", "[{\"name\":\"Ana\",\"phone\":\"912345678\"}]").commit();
        controller = Robolectric.buildService(MonitoringService.class, new Intent(ACTION + "START")).create();
        service = controller.get();
        // The sensor is added after create, when service.sensorManager exists, and before
        // startCommand delivers START.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(service.sensorManager).addSensor(accelerometer);
        controller.startCommand(0, 1);
    }

    private void idle(long ms) {
        // idleFor moves Robolectric's clock and runs every main-looper task that falls due, which
        // is how countdown ticks and the app's wall clock advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Feeds the accelerometer a reading of g for ms, one every 10 ms. */
    private void feed(float g, long ms) {
        // One reading per 10 ms step, so feed(1f, 500) sends 50 readings; only z is set, to g
        // times standard gravity, so the reading's magnitude is g gravities.
        for (long t = 0; t < ms; t += 10) {
            service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{0f, 0f, g * 9.80665f}).build());
            idle(10);
        }
    }

    // Half a second at rest, freeFallMs at 0 g, one 4 g reading, then 3 s at 1 g as stillness;
    // fall(1000) takes about 4.5 s of clock time.
    private void fall(long freeFallMs) {
        feed(1f, 500);
        feed(0f, freeFallMs);
        feed(4f, 10);
        feed(1f, 3000);
    }

    private void fix(float speedMps) {
        Location location = new Location("gps");
        location.setLatitude(38.72);
        location.setLongitude(-9.14);
        location.setAccuracy(5f);
        location.setSpeed(speedMps);
        // The fix is stamped with the current, Robolectric-driven time and handed straight to the
        // tracker, not through LocationManager.
        location.setTime(System.currentTimeMillis());
        service.locationTracker.onLocationChanged(location);
    }

    private List<Intent> statuses(String status) {
        // Broadcasts build up through a test until clearBroadcastIntents, so the counts here
        // include everything since start.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> (ACTION + "STATUS_CHANGED").equals(i.getAction()) && status.equals(i.getStringExtra("status")))
                .collect(Collectors.toList());
    }

    private ShadowSmsManager sms() {
        return Shadow.extract(app.getSystemService(SmsManager.class));
    }

    private boolean smsSent() {
        // A text counts as sent whether it went as one message or in multiple parts.
        return sms().getLastSentTextMessageParams() != null || sms().getLastSentMultipartTextMessageParams() != null;
    }

    /** A free fall of heightFreeFallMs, an impact and stillness count down and send the SOS; then 10 minutes of quiet. */
    @Test
    public void fallCountsDownSendsSosAndSuppressesTenMinutes() {
        start("BOTH");
        fall(service.riskDetector.thresholds.heightFreeFallMs);
        List<Intent> countdown = statuses("countdown");
        assertEquals(15, countdown.get(0).getIntExtra("seconds", 0));
        assertEquals(app.getString(R.string.countdown_fall_height), countdown.get(0).getStringExtra("message"));
        assertFalse(smsSent());
        // 15 s runs the countdown down to its last tick, which carries 1, and then the SOS goes
        // out as a multipart text.
        idle(15000);
        countdown = statuses("countdown");
        assertEquals(1, countdown.get(countdown.size() - 1).getIntExtra("seconds", 0));
        assertEquals("912345678", sms().getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertTrue(sms().getLastSentMultipartTextMessageParams().getParts().get(0).startsWith("SOS"));
        assertEquals(1, statuses("sent").size());

        // The send happened at the end of the 15 s wait. A 60 s wait, a fresh start and a 4.5 s
        // fall put the next impact about 62 s after the send, inside the 10-minute quiet. After 9
        // more minutes the following impact comes about 606 s after the send, past 600 s, so it
        // counts down.
        controller.destroy();
        shadowOf(app).clearBroadcastIntents();
        idle(60000);
        start("BOTH");
        fall(1000);
        assertEquals(0, statuses("countdown").size());
        idle(9 * 60000L);
        fall(1000);
        assertTrue(statuses("countdown").size() > 0);
    }

    /** An impact at speed with a speed drop alerts in VEHICLE and BOTH mode, not in FALLS mode. */
    @Test
    public void vehicleImpactFollowsMode() {
        // A vehicle countdown may carry any of these four messages, so the test accepts any of
        // them.
        List<String> vehicleTexts = Arrays.asList(app.getString(R.string.countdown_bicycle), app.getString(R.string.countdown_car),
                app.getString(R.string.countdown_motorcycle), app.getString(R.string.countdown_road_accident));
        // Each mode gets its own cleared broadcasts and its own service; the service is destroyed
        // at the end of each pass so the next start begins fresh.
        for (String mode : new String[]{"VEHICLE", "BOTH", "FALLS"}) {
            shadowOf(app).clearBroadcastIntents();
            start(mode);
            // Two 15 m/s fixes a second apart, then rest, a single 6 g reading, and two 0 m/s
            // fixes 0.3 s apart: an impact at speed followed by a drop in speed.
            fix(15f);
            feed(1f, 1000);
            fix(15f);
            feed(1f, 500);
            feed(6f, 10);
            fix(0f);
            feed(1f, 300);
            fix(0f);
            feed(1f, 1500);
            List<Intent> countdown = statuses("countdown");
            if (mode.equals("FALLS")) {
                assertEquals(0, countdown.size());
            } else {
                assertTrue(mode, vehicleTexts.contains(countdown.get(0).getStringExtra("message")));
            }
            controller.destroy();
        }
    }

    /** A reliable fix after more than 12 s without one restarts the smoothed speed from its own reading. */
    @Test
    public void speedRestartsAfterGap() {
        start("BOTH");
        fix(10f);
        // 13 s is over the 12 s gap, so the 20 m/s fix restarts the smoothed speed; a blended
        // value between 10 and 20 would fail the 0.01 tolerance.
        idle(13000);
        fix(20f);
        assertEquals(20f, service.locationTracker.smoothedSpeed, 0.01f);
    }

    /** Dips below freeFallG shorter than freeFallMinMs or heightFreeFallMs, then an impact and stillness, raise nothing. */
    @Test
    public void shortDipRaisesNothing() {
        start("BOTH");
        DetectorThresholds thresholds = service.riskDetector.thresholds;
        // feed sends one reading per started 10 ms, so a dip of threshold minus 10 ms has exactly
        // one reading fewer than a dip of the full threshold.
        fall(thresholds.freeFallMinMs - 10);
        fall(thresholds.heightFreeFallMs - 10);
        assertEquals(0, statuses("countdown").size());
    }

    /** CANCEL_ALERT stops the countdown, broadcasts cancelled, sends nothing and holds the detector for 2 minutes. */
    @Test
    public void cancelStopsCountdownAndResetsDetector() {
        start("BOTH");
        fall(1000);
        // Start id 2 because the service already took id 1 at START.
        controller.withIntent(new Intent(ACTION + "CANCEL_ALERT")).startCommand(0, 2);
        assertEquals(app.getString(R.string.status_sos_cancelled), statuses("cancelled").get(0).getStringExtra("message"));
        // Ticks are counted after the cancel; the 20 s wait that follows, longer than the 15 s
        // countdown, must add none.
        int ticks = statuses("countdown").size();
        idle(20000);
        assertEquals(ticks, statuses("countdown").size());
        assertFalse(smsSent());
        // The cancel is at 0 s. After 20 s and 50 s, this fall's impact comes at about 71.5 s,
        // inside the 2-minute hold, so it gives no countdown. A further 50 s puts the next impact
        // at about 126 s, past 120 s, so that one counts down.
        idle(50000);
        fall(1000);
        assertEquals(ticks, statuses("countdown").size());
        idle(50000);
        fall(1000);
        assertTrue(statuses("countdown").size() > ticks);
    }

    /** TEST_ALERT counts 10 s silently and sends nothing; neither a second test alert nor a fall starts another alert meanwhile. */
    @Test
    public void testAlertCountsTenSecondsAndSendsNothing() {
        start("BOTH");
        // A second TEST_ALERT 1 s in, a 4.5 s fall and a 6 s wait make about 11.5 s, enough for
        // the whole 10 s count to finish.
        controller.withIntent(new Intent(ACTION + "TEST_ALERT")).startCommand(0, 2);
        idle(1000);
        controller.withIntent(new Intent(ACTION + "TEST_ALERT")).startCommand(0, 3);
        fall(1000);
        idle(6000);
        List<Integer> seconds = statuses("countdown").stream().map(i -> i.getIntExtra("seconds", 0)).collect(Collectors.toList());
        // The whole sequence is compared, not only its length, so a countdown started by the
        // second test alert or by the fall would add entries and fail it.
        assertEquals(Arrays.asList(10, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), seconds);
        assertEquals(app.getString(R.string.countdown_test), statuses("countdown").get(0).getStringExtra("message"));
        assertFalse(smsSent());
        assertEquals(0, statuses("sent").size());
        // Notification 4101, the monitoring notification, ends up with the text saying the alert
        // ended without sending.
        assertEquals(app.getString(R.string.alert_ended_without_send), shadowOf(shadowOf(
                app.getSystemService(NotificationManager.class)).getNotification(4101)).getContentText());
    }
}
