/*
 * Runs the learning path against LearningServer, a local HTTPS server started once for the class.
 * Cancelled alerts and feedback queue telemetry uploads through WorkScheduler, and await polls its
 * unique-work records until a result is set. Workers and LearningCloudClient are also called
 * directly to check retries, heartbeats and model refusal. setUp trusts the server's certificate
 * and writes consent flags and one contact before each test. ConscryptMode OFF keeps Robolectric
 * from installing Conscrypt, so the default JSSE provider handles TLS.
 */
package pt.ralvavia.sos.safety;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.work.WorkerParameters;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import learningserver.LearningServer;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import pt.ralvavia.sos.R;
import unnamed.*;

/** Learning uploads, feedback, heartbeat and model refresh against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LearningBackendTest {
    /**
     * Shared by all tests, so its telemetry, heartbeat and request lists build up across them;
     * lookups therefore go by a fresh random event id.
     */
    static LearningServer server;
    Application app;
    SharedPreferences prefs;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LearningServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() throws Exception {
        LearningServer.trustServerCertificate();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("guardian_settings", 0);
        // commit() is synchronous, so the consents and contact are stored before any service or
        // worker reads preferences.
        prefs.edit().putBoolean("disclaimer", true).putInt("safety_consent_version", 1)
                .putBoolean("learning_opt_in", true).putInt("learning_consent_version", 1)
                .putString("contacts", "[{\"name\":\"Ana\",\"phone\":\"+351912345678\"}]").commit();
    }

    /**
     * Polls every 50 ms for up to 20 s by System.currentTimeMillis. It stops once the named record
     * has a lastResult. On timeout it checks only that the record exists, so a missing result
     * shows up as a failed instanceof check in the caller.
     */
    QueuedWorkRequest await(String name) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        QueuedWorkRequest r;
        while (((r = WorkScheduler.getInstance(app).uniqueWork.get(name)) == null || r.lastResult == null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(name, r);
        return r;
    }

    JSONObject uploaded(String eventId, String outcome) throws Exception {
        String token = prefs.getString("learning_device_token", "");
        // The stored device token must map on the server to this install id before any upload is
        // looked at.
        assertEquals(prefs.getString("learning_install_id", null), server.tokens.get(token));
        for (LearningServer.Received got : server.telemetry) {
            // The first body matching both event id and outcome is taken, and it must have been
            // sent with the same token.
            if (got.body.getString("event_id").equals(eventId) && got.body.getString("outcome").equals(outcome)) {
                assertEquals(token, got.token);
                return got.body;
            }
        }
        throw new AssertionError("no " + outcome + " upload for " + eventId);
    }

    String resultTitle() {
        // Feedback results are posted as notification 4102; only its title is read.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4102);
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    static WorkerParameters params(Map<String, ?> input) {
        return new WorkerParameters(new Data(input));
    }

    @Test
    public void cancelledAlertUploadsThenFeedbackRealQueuesConfirmedAccident() throws Exception {
        MonitoringService svc = Robolectric.buildService(MonitoringService.class).create().get();
        // Of these values, 400L comes back as features.free_fall_ms and 1.5f as
        // features.altitude_drop_m in the checks below.
        LearningEvent ev = new LearningEvent(UUID.randomUUID().toString(), "FALL", "WALKING", 5f, 90f, 1f, 2f, 400L, 1.5f, 10f, false);
        svc.startCountdown(svc.snapshotIncident(), false, ev, null);
        svc.onStartCommand(new Intent("pt.ralvavia.sos.action.CANCEL_ALERT"), 0, 2);
        // The unique work name joins the event id and the outcome, so each outcome of one event is
        // queued and awaited separately.
        assertTrue(await("guardian_learning_" + ev.id + "_cancelled").lastResult instanceof WorkSuccess);
        JSONObject body = uploaded(ev.id, "cancelled");
        assertEquals("local-1", body.getString("model_version"));
        assertEquals(400, body.getJSONObject("features").getLong("free_fall_ms"));
        // After the cancel the event stays stored as pending, waiting for feedback.
        assertTrue(prefs.getString("pending_learning_event", "").contains(ev.id));

        // A fresh service takes FEEDBACK_REAL; it clears the pending event, posts the saved title
        // and queues a confirmed_accident upload for the same id.
        Robolectric.buildService(MonitoringService.class, new Intent("pt.ralvavia.sos.action.FEEDBACK_REAL")).create().startCommand(0, 1);
        assertEquals("", prefs.getString("pending_learning_event", "?"));
        assertEquals(app.getString(R.string.feedback_saved_title), resultTitle());
        assertTrue(await("guardian_learning_" + ev.id + "_confirmed_accident").lastResult instanceof WorkSuccess);
        assertEquals(1.5, uploaded(ev.id, "confirmed_accident").getJSONObject("features").getDouble("altitude_drop_m"), 1e-6);

        // With nothing pending left, a second FEEDBACK_REAL reports the failed title.
        Robolectric.buildService(MonitoringService.class, new Intent("pt.ralvavia.sos.action.FEEDBACK_REAL")).create().startCommand(0, 1);
        assertEquals(app.getString(R.string.feedback_failed_title), resultTitle());
    }

    @Test
    public void telemetryRetriesOn429And5xxAndDropsOn4xx() throws Exception {
        String id = UUID.randomUUID().toString();
        // The worker reads the event JSON, with an outcome added, from the payload_json input.
        Map<String, ?> input = Collections.singletonMap("payload_json", new LearningEvent(id, "FALL", "CAR",
                3f, 20f, 8f, 15f, 0L, 0f, 5f, true).toJson().put("outcome", "false_alarm").toString());
        // One failure is armed per pass: 429 and 503 must return WorkRetry, while 404 returns
        // WorkSuccess, so a request the server refuses outright is not retried.
        for (int code : new int[]{429, 503, 404}) {
            server.failNext("telemetry.php", code);
            WorkResult result = new LearningTelemetryWorker(app, params(input)).doWork();
            assertEquals("HTTP " + code, code == 404 ? WorkSuccess.class : WorkRetry.class, result.getClass());
        }
        // None of the three failed attempts reached the server's telemetry list.
        assertTrue(server.telemetry.stream().noneMatch(r -> r.body.optString("event_id").equals(id)));
        assertTrue(new LearningTelemetryWorker(app, params(input)).doWork() instanceof WorkSuccess);
        assertEquals(1, uploaded(id, "false_alarm").getJSONObject("features").getInt("vehicle_context"));
    }

    @Test
    public void periodicHeartbeatAndRejectedModel() throws Exception {
        // Level 45 of scale 50 is the 90 percent asserted below, and status 2 is
        // BatteryManager.BATTERY_STATUS_CHARGING, which gives charging true.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50).putExtra("status", 2));
        prefs.edit().putBoolean("monitoring_enabled", true).commit();
        // Monitoring is enabled first, so the heartbeat is expected to report monitoring true;
        // both the heartbeat and the model update work are then awaited.
        MathUtils.scheduleWork(app, true);
        assertTrue(await("guardian_safety_heartbeat").lastResult instanceof WorkSuccess);
        String token = prefs.getString("learning_device_token", "");
        LearningServer.Received beat = server.heartbeats.get(server.heartbeats.size() - 1);
        assertEquals(token, beat.token);
        assertEquals(90, beat.body.getInt("battery_percent"));
        assertTrue(beat.body.getBoolean("charging"));
        assertTrue(beat.body.getBoolean("monitoring"));

        assertTrue(await("guardian_model_update").lastResult instanceof WorkSuccess);
        assertTrue(server.requests.contains("GET /learning/api/v1/model.php?schema=1"));
        // The check time is stored, but no model JSON is saved and no MODEL_UPDATED is broadcast,
        // so the fetched model was refused.
        assertEquals("", prefs.getString("learning_model_json", ""));
        assertTrue(prefs.getLong("learning_model_checked", 0) > 0);
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(i -> "pt.ralvavia.sos.action.MODEL_UPDATED".equals(i.getAction())));
        // The same answer passes ModelVerifier.verify with the server's public key, yet a client
        // built on the app container still reports REJECTED.
        String answer = LearningCloudClient.sendJson("GET", "https://api.example/learning/api/v1/model.php?schema=1", null, "");
        assertEquals(server.model(), ModelVerifier.verify(answer, server.publicKeyBase64(), "", 0, ""));
        LearningCloudClient client = new LearningCloudClient(new AppContainer(app, 17));
        assertEquals(ModelRefreshStatus.REJECTED, client.refreshModel(true).status);

        // A 503 from model.php and a 500 from heartbeat.php both make the worker ask for a retry.
        server.failNext("model.php", 503);
        assertTrue(new DetectionModelUpdateWorker(app, params(Collections.emptyMap())).doWork() instanceof WorkRetry);
        server.failNext("heartbeat.php", 500);
        assertTrue(new SafetyHeartbeatWorker(app, params(Collections.emptyMap())).doWork() instanceof WorkRetry);
    }
}
