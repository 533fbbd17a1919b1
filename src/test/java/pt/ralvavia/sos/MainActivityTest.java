/*
 * Drives MainActivity under Robolectric: each test seeds the "guardian_settings" preferences or
 * grants permissions, opens the screen through its full start-up, acts on its views, then checks
 * the views, the stored settings and the MonitoringService actions that were started. Started
 * services are taken from the shadow application's queue one at a time, so each check consumes the
 * next action in order and null means none is queued. Permission prompts are answered by granting
 * in the shadow and then feeding a result back to the request the screen started for result, which
 * lets a test walk the prompts one by one.
 */
package pt.ralvavia.sos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import pt.ralvavia.sos.safety.MonitoringService;
import unnamed.AppContainer;
import unnamed.AppSettings;
import unnamed.EdgeToEdge;

/** The main screen as Android starts it, its settings, Start, the status broadcast and the permission prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String START = "pt.ralvavia.sos.action.START";
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";
    private static final String BACKGROUND = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * The second permission prompt must ask for exactly these, in this order, since the request
     * array is compared element by element.
     */
    private static final String[] SERVICE = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.SEND_SMS", "android.permission.ACTIVITY_RECOGNITION"};

    private Application app;
    private ShadowApplication shadowApp;
    private MainActivity activity;

    @Before
    public void setUp() {
        // EdgeToEdge.Impl is static, so it is cleared before every test and no value from an
        // earlier test reaches the next activity.
        EdgeToEdge.Impl = null;
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    private void open() {
        // setup() runs create, start and resume, so the screen has loaded settings and made its
        // first service call before any check.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    private CheckBox box(int id) {
        return (CheckBox) activity.findViewById(id);
    }

    private int choice(int id) {
        return ((Spinner) activity.findViewById(id)).getSelectedItemPosition();
    }

    /**
     * Pops one started service per call and checks it targets MonitoringService; null means
     * nothing is left, which is how tests prove that no action was sent.
     */
    private String nextServiceAction() {
        Intent intent = shadowApp.getNextStartedService();
        if (intent == null) {
            return null;
        }
        assertEquals(MonitoringService.class.getName(), intent.getComponent().getClassName());
        return intent.getAction();
    }

    private void grant(String... permissions) {
        shadowApp.grantPermissions(permissions);
    }

    /** Stored settings, the stored last alert summary as status and the stored monitoring flag (which restarts the service). */
    @Test
    public void showsStoredSettingsAndStatus() {
        // Every key is written before open, because the screen reads the store only while it
        // starts.
        app.getSharedPreferences("guardian_settings", Context.MODE_PRIVATE).edit()
                .putString("user_name", "Rita")
                .putString("contacts", "[{\"name\":\"Ana\",\"phone\":\"+351912000111\"}]")
                .putString("message", "Help me")
                .putInt("countdown", 40)
                .putString("mode", "VEHICLE")
                .putString("sensitivity", "HIGH")
                .putBoolean("include_location", false)
                .putBoolean("disclaimer", true)
                .putInt("safety_consent_version", 1)
                .putBoolean("learning_opt_in", true)
                .putString("last_alert_summary", "SOS sent to Ana.")
                .putBoolean("monitoring_enabled", true)
                .commit();
        open();
        assertEquals("Rita", text(R.id.screen_user_name));
        assertEquals("Ana", text(R.id.screen_contact_name));
        assertEquals("+351912000111", text(R.id.screen_contact_phone));
        assertEquals("Help me", text(R.id.screen_message));
        assertEquals("40", text(R.id.screen_countdown));
        // The spinners show stored enums by position: VEHICLE at 1 and HIGH at 2, while position 0
        // saves as FALLS and LOW in the save test.
        assertEquals(1, choice(R.id.screen_mode));
        assertEquals(2, choice(R.id.screen_sensitivity));
        assertFalse(box(R.id.screen_include_location).isChecked());
        assertTrue(box(R.id.screen_disclaimer).isChecked());
        assertTrue(box(R.id.screen_learning_opt_in).isChecked());
        assertEquals("SOS sent to Ana.", text(R.id.screen_status));
        assertEquals(app.getString(R.string.screen_monitoring_on), text(R.id.screen_monitoring));
        // No permission is granted in this test, and the background-location warning is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_background_warning).getVisibility());
        // The stored monitoring flag is on and the consent fields are set, so opening alone queues
        // START.
        assertEquals(START, nextServiceAction());
    }

    /** Opening and Save both keep or stop the service by the saved sosEnabled; Save stores the edited fields (phone normalized, countdown held to 60, consent versions). */
    @Test
    public void saveStoresEditedSettings() {
        app.getSharedPreferences("guardian_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("monitoring_enabled", true).commit();
        open();
        // Only the monitoring flag is stored; with the defaults the disclaimer is unaccepted, so
        // sosEnabled is false and opening queues STOP instead of START.
        assertEquals("pt.ralvavia.sos.action.STOP", nextServiceAction());
        type(R.id.screen_user_name, "Joao");
        type(R.id.screen_contact_name, "Maria");
        // Saved as "+351912345678": spaces and dashes are dropped and the leading '+' stays.
        type(R.id.screen_contact_phone, "+351 912-345-678");
        type(R.id.screen_message, "Call me");
        // 90 is over the limit, so the countdown is saved as 60.
        type(R.id.screen_countdown, "90");
        ((Spinner) activity.findViewById(R.id.screen_mode)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.screen_sensitivity)).setSelection(0);
        box(R.id.screen_include_location).setChecked(false);
        // Ticking the disclaimer makes the saved sosEnabled true, so this Save queues START.
        box(R.id.screen_disclaimer).setChecked(true);
        box(R.id.screen_learning_opt_in).setChecked(true);
        activity.findViewById(R.id.screen_save).performClick();

        AppSettings saved = new AppContainer(app, 17).loadSettings();
        assertEquals("Joao", saved.userName);
        assertEquals("Maria", saved.primaryContact().name);
        assertEquals("+351912345678", saved.primaryContact().phone);
        assertEquals("Call me", saved.message);
        assertEquals(60, saved.countdown);
        assertEquals("FALLS", saved.mode.name());
        assertEquals("LOW", saved.sensitivity.name());
        assertFalse(saved.includeLocation);
        assertTrue(saved.sosEnabled);
        assertTrue(saved.learningEnabled);
        assertEquals(START, nextServiceAction());

        // Unticking it makes sosEnabled false, and the same Save path now queues STOP.
        box(R.id.screen_disclaimer).setChecked(false);
        activity.findViewById(R.id.screen_save).performClick();
        assertFalse(new AppContainer(app, 17).loadSettings().sosEnabled);
        assertEquals("pt.ralvavia.sos.action.STOP", nextServiceAction());
    }

    /** Start with every permission sends START and shows the starting status; without background location it opens the app's settings once. */
    @Test
    public void startWithPermissionsStartsService() {
        grant(NOTIFY, BACKGROUND);
        grant(SERVICE);
        open();
        assertEquals(app.getString(R.string.status_ready), text(R.id.screen_status));
        // Monitoring is not stored as on, so opening sends no action at all.
        assertNull(nextServiceAction());
        activity.findViewById(R.id.screen_start).performClick();
        // With every permission already granted, Start goes straight to the service and raises no
        // prompt.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(START, nextServiceAction());
        assertEquals(app.getString(R.string.status_starting), text(R.id.screen_status));
        assertEquals(app.getString(R.string.screen_monitoring_on), text(R.id.screen_monitoring));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without background location, Start still sends START but shows the background-location
        // status and opens this package's app details settings.
        shadowApp.denyPermissions(BACKGROUND);
        activity.findViewById(R.id.screen_start).performClick();
        assertEquals(START, nextServiceAction());
        assertEquals(app.getString(R.string.status_allow_background_location), text(R.id.screen_status));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The settings screen opens only once: a second Start shows the starting status and opens
        // no activity.
        activity.findViewById(R.id.screen_start).performClick();
        assertEquals(app.getString(R.string.status_starting), text(R.id.screen_status));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A STATUS_CHANGED broadcast sets the status, the stored monitoring flag and the live classifier values. */
    @Test
    public void statusBroadcastUpdatesScreen() {
        open();
        // The flag is stored after open and before the broadcast, since the receiver reads the
        // stored flag rather than an extra.
        app.getSharedPreferences("guardian_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("monitoring_enabled", true).commit();
        app.sendBroadcast(new Intent("pt.ralvavia.sos.action.STATUS_CHANGED").setPackage(app.getPackageName())
                .putExtra("status", "monitoring").putExtra("message", "Monitoring with location.")
                .putExtra("mode", "CAR").putExtra("confidence", 80).putExtra("speed_kmh", 52.4f));
        // The broadcast is delivered on the main looper, so it must be idled before the screen
        // shows anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Monitoring with location.", text(R.id.screen_status));
        assertEquals(app.getString(R.string.screen_monitoring_on), text(R.id.screen_monitoring));
        // Speed is shown in whole km/h: 52.4 reads as 52. The accuracy and altitude extras are
        // absent, so the receiver leaves them null.
        assertEquals("Activity: CAR, confidence 80%, 52 km/h", text(R.id.screen_live_state));
    }

    /** Start without notification permission asks for it, then for location and the rest, then starts the service. */
    @Test
    public void startAsksForPermissionsThenStarts() {
        // Only background location is granted, so Start must begin with the notification prompt.
        grant(BACKGROUND);
        open();
        activity.findViewById(R.id.screen_start).performClick();
        // The first prompt asks for notifications alone and sends no action until it is answered.
        assertArrayEquals(new String[] {NOTIFY}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(nextServiceAction());
        answer(new String[] {NOTIFY});
        // Answering it opens the second prompt for location, SMS and activity recognition.
        assertArrayEquals(SERVICE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(nextServiceAction());
        // Once the last prompt is answered, START is queued and the status shows it.
        answer(SERVICE);
        assertEquals(START, nextServiceAction());
        assertEquals(app.getString(R.string.status_starting), text(R.id.screen_status));
    }

    /**
     * Permission requests go out as activities started for result; an int array of this length is
     * all zeros, which is PERMISSION_GRANTED for every name.
     */
    private void answer(String[] permissions) {
        grant(permissions);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[permissions.length]));
    }
}
