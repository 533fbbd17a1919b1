/*
 * Sends START and STOP intents to MonitoringService through a ServiceController, after adding
 * sensors to the shadow SensorManager and granting permissions test by test. The checks cover
 * listener registration, the monitoring_enabled preference, the foreground notification, the
 * activity requests held in ActivityClient.activeRequests and the newest STATUS_CHANGED broadcast.
 * activeRequests is static, so it is cleared before and after every test.
 */
package pt.ralvavia.sos.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import pt.ralvavia.sos.R;
import unnamed.ActivityClient;
import unnamed.ActivityRequest;
import unnamed.AppContainer;
import unnamed.AppSettings;
import unnamed.Contact;
import unnamed.DetectionMode;
import unnamed.SensitivityLevel;

/** MonitoringService START and STOP as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringServiceTest {
    private static final String ACTION = "pt.ralvavia.sos.action.";
    private Application app;
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Shadow of the application's SensorManager; the tests add sensors to it before START and
        // read the service's listeners back from it.
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        ActivityClient.activeRequests.clear();
    }

    @After
    public void tearDown() {
        ActivityClient.activeRequests.clear();
    }

    private void saveContact() {
        // Saves settings with one contact; without a saved contact START is refused with
        // error_add_contact, as startRefused shows.
        new AppContainer(app, 17).saveSettings(new AppSettings("Ana", Collections.singletonList(
                new Contact("Rui", "+351912345678")), "Help", 30, DetectionMode.BOTH,
                SensitivityLevel.BALANCED, true, true, 1, false, 0));
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    /**
     * With no controller, builds, creates and starts a new service with start id 1; otherwise
     * sends the intent to the same service instance with id 2.
     */
    private ServiceController<MonitoringService> send(ServiceController<MonitoringService> service, String action) {
        Intent intent = new Intent(app, MonitoringService.class).setAction(ACTION + action);
        if (service == null) {
            return Robolectric.buildService(MonitoringService.class, intent).create().startCommand(0, 1);
        }
        return service.withIntent(intent).startCommand(0, 2);
    }

    private Intent lastStatus() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans from the end, because earlier status broadcasts from the same test stay in the
        // list and only the newest counts.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ((ACTION + "STATUS_CHANGED").equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no status broadcast");
    }

    private void assertStatus(String status, String message) {
        Intent intent = lastStatus();
        // The broadcast must be limited to this package and must carry seconds -1; the default of
        // 0 here keeps a missing extra from passing.
        assertEquals(app.getPackageName(), intent.getPackage());
        assertEquals(status, intent.getStringExtra("status"));
        assertEquals(message, intent.getStringExtra("message"));
        assertEquals(-1, intent.getIntExtra("seconds", 0));
    }

    private boolean monitoringEnabled() {
        // Reads the flag through the container's store, cast to SharedPreferences.
        return ((SharedPreferences) new AppContainer(app, 17).store).getBoolean("monitoring_enabled", false);
    }

    /** START registers the sensors, asks for activity updates, posts 4101 and broadcasts; STOP undoes it all. */
    @Test
    public void startThenStop() {
        saveContact();
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
        Sensor barometer = addSensor(Sensor.TYPE_PRESSURE);
        // Only activity recognition is granted here, not location, so the status reports
        // monitoring without location.
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");

        ServiceController<MonitoringService> controller = send(null, "START");
        MonitoringService service = controller.get();
        assertTrue(sensors.hasListener(service, accelerometer));
        assertTrue(sensors.hasListener(service, gyroscope));
        assertTrue(sensors.hasListener(service, barometer));
        assertTrue(monitoringEnabled());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4101));
        assertEquals(4101, shadowOf(service).getLastForegroundNotificationId());
        assertStatus("monitoring", app.getString(R.string.status_monitoring_no_location));
        // START makes exactly one activity request, every 3000 ms, whose PendingIntent targets
        // ActivityRecognitionReceiver.
        assertEquals(1, ActivityClient.activeRequests.size());
        Map.Entry<PendingIntent, ActivityRequest> request = ActivityClient.activeRequests.entrySet().iterator().next();
        assertEquals(3000L, request.getValue().intervalMillis);
        assertEquals(ActivityRecognitionReceiver.class.getName(),
                shadowOf(request.getKey()).getSavedIntent().getComponent().getClassName());
        // A successful START leaves the service running.
        assertFalse(shadowOf(service).isStoppedBySelf());

        send(controller, "STOP");
        assertFalse(monitoringEnabled());
        // hasListener with no sensor argument checks that no listener of the service is left on
        // any sensor.
        assertFalse(sensors.hasListener(service));
        assertTrue(ActivityClient.activeRequests.isEmpty());
        assertStatus("stopped", app.getString(R.string.status_stopped));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** With location granted and activity recognition not, START tracks location and makes no activity request. */
    @Test
    public void startWithLocationWithoutActivityRecognition() {
        saveContact();
        addSensor(Sensor.TYPE_ACCELEROMETER);
        // Only location is granted here, so location updates are requested and no activity request
        // is made.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");

        send(null, "START");
        assertStatus("monitoring", app.getString(R.string.status_monitoring_location));
        assertFalse(shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners().isEmpty());
        assertTrue(ActivityClient.activeRequests.isEmpty());
        assertTrue(monitoringEnabled());
    }

    /** START without a contact, without an accelerometer, or when it cannot be registered: error and stop. */
    @Test
    public void startRefused() {
        // The accelerometer exists from the start, so the first refusal comes from the missing
        // contact alone. Forced registration failure and a removed accelerometer then give the
        // same error_no_accelerometer message.
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        assertRefused(app.getString(R.string.error_add_contact));
        saveContact();
        sensors.setForceListenersToFail(true);
        assertRefused(app.getString(R.string.error_no_accelerometer));
        sensors.setForceListenersToFail(false);
        sensors.removeSensor(accelerometer);
        assertRefused(app.getString(R.string.error_no_accelerometer));
    }

    private void assertRefused(String message) {
        // Sets monitoring_enabled to true first, so the later false reading shows that the refused
        // start cleared it.
        new AppContainer(app, 17).setMonitoringEnabled(true);
        MonitoringService service = send(null, "START").get();
        assertStatus("error", message);
        assertFalse(monitoringEnabled());
        assertFalse(sensors.hasListener(service));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // A refused start both stops itself and leaves the foreground state.
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
