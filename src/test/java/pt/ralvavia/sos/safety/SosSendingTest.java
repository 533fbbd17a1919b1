/*
 * Drives MonitoringService through its SEND_NOW action under Robolectric and checks what reaches
 * the shadow SmsManager, the shared preferences and the STATUS_CHANGED broadcasts. Each test saves
 * settings through AppContainer, starts the service with sendNow, and idles the main looper so
 * posted work runs before any assertion. Multipart sends are completed by firing their sent
 * PendingIntents through fire. Status counts are compared against a baseline taken first, because
 * earlier sends in the same test also broadcast. The custom shadow gives deterministic message
 * splitting, so the part counts asserted here hold.
 */
package pt.ralvavia.sos.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import unnamed.AppContainer;
import unnamed.AppSettings;
import unnamed.Contact;
import unnamed.DetectionMode;
import unnamed.SensitivityLevel;

/** SEND_NOW hands the SOS text to the SMS service, records the outcome and reports the sent status. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SosSendingTest.DividingSmsManager.class)
public class SosSendingTest {
    /** Splits as a GSM radio would: one part up to 160 characters, else parts of 153. */
    @Implements(SmsManager.class)
    public static class DividingSmsManager extends ShadowSmsManager {
        /**
         * Overrides divideMessage so that the text's length decides whether the service sends one
         * part or several.
         */
        @Implementation
        protected ArrayList<String> divideMessage(String text) {
            // At 160 characters the text stays one part; at 161 the size becomes 153, so the text
            // splits at index 153 into parts of 153 and 8.
            int size = text.length() <= 160 ? 160 : 153;
            ArrayList<String> parts = new ArrayList<>();
            for (int i = 0; i < text.length(); i += size) {
                // Math.min trims the last part so substring never runs past the end; an empty text
                // gives no parts at all.
                parts.add(text.substring(i, Math.min(text.length(), i + size)));
            }
            return parts;
        }
    }

    /**
     * The normalized number the SMS must go to; setUp saves it with spaces and dashes, so the
     * first test also shows that separators are stripped.
     */
    private static final String NUMBER = "+351912345678";
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reads the same preferences file the service writes its last alert time and summary to;
        // Robolectric gives each test a fresh application, so it starts empty.
        prefs = app.getSharedPreferences("guardian_settings", 0);
        // With the permission and telephony feature below, this sets up a device that can send;
        // the refusal test withdraws the permission and the feature one at a time.
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        telephony(true);
        save("+351 912-345 678", "Help");
    }

    @Test
    public void sendNowTextsTheContactAndRecordsTheOutcome() {
        // Taken before sending so the stored last_alert time can be checked as not earlier than
        // the send.
        long before = System.currentTimeMillis();
        sendNow();
        ShadowSmsManager.TextSmsParams sms = sms().getLastSentTextMessageParams();
        assertEquals(NUMBER, sms.getDestinationAddress());
        // Passing the text as the assertion message shows the actual SMS if the check fails.
        assertTrue(sms.getText(), sms.getText().startsWith("SOS from Ana \u2014 ") && sms.getText().contains(" Help "));
        assertTrue(prefs.getLong("last_alert", 0) >= before);
        assertEquals("SOS sent.", prefs.getString("last_alert_summary", null));
        assertStatus("sent", "SOS sent.");
    }

    @Test
    public void eachRefusalGivesItsOwnErrorAndSendsNothing() {
        // Each refusal is tested while the other preconditions hold, so every error message is
        // tied to exactly one missing condition.
        shadowOf(app).denyPermissions(Manifest.permission.SEND_SMS);
        sendNow();
        assertRefused("SMS not sent: permission to send SMS is missing.");
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        telephony(false);
        sendNow();
        assertRefused("SMS not sent: this device cannot send text messages.");
        telephony(true);
        // Telephony is restored first to isolate the invalid-number case: a short digit string
        // with separators is refused rather than sent.
        save("12-34 5", "Help");
        sendNow();
        assertRefused("SMS not sent: the contact's number is invalid.");
    }

    @Test
    public void longTextGoesMultipartAndIsReportedOnceEveryPartIsIn() throws Exception {
        // Thirteen characters times 27 gives 351 characters of body alone, more than two
        // 153-character parts, so the text must go multipart; the test relies on exactly three.
        save(NUMBER, String.join("", Collections.nCopies(27, "Please help. ")));
        sendNow();
        ShadowSmsManager.TextMultipartParams sms = sms().getLastSentMultipartTextMessageParams();
        assertNull(sms().getLastSentTextMessageParams());
        assertEquals(NUMBER, sms.getDestinationAddress());
        assertEquals(3, sms.getParts().size());
        assertTrue(String.join("", sms.getParts()).startsWith("SOS from Ana \u2014 "));
        // Later counts are measured against this baseline because the send itself may already have
        // broadcast statuses.
        int reported = statuses().size();
        // Part 0 is fired twice and part 1 once: a repeated result must not count as another part,
        // so no status appears until part 2 arrives.
        fire(sms.getSentIntents().get(0), Activity.RESULT_OK);
        fire(sms.getSentIntents().get(0), Activity.RESULT_OK);
        fire(sms.getSentIntents().get(1), Activity.RESULT_OK);
        assertEquals(reported, statuses().size());
        fire(sms.getSentIntents().get(2), Activity.RESULT_OK);
        assertEquals(reported + 1, statuses().size());
        assertStatus("sent", "SOS sent.");

        // The second send fails part 1, yet its single error status still comes only after all
        // three results are in, not at the first failure.
        sendNow();
        sms = sms().getLastSentMultipartTextMessageParams();
        reported = statuses().size();
        fire(sms.getSentIntents().get(0), Activity.RESULT_OK);
        fire(sms.getSentIntents().get(1), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        fire(sms.getSentIntents().get(2), Activity.RESULT_OK);
        assertEquals(reported + 1, statuses().size());
        assertStatus("error", "SMS not sent: sending failed.");
        // A failed SOS also posts the notification with id 4102, which the test looks up directly.
        Notification result = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4102);
        assertEquals("SOS not sent", shadowOf(result).getContentTitle().toString());
    }

    @Test
    public void timeoutReportsWhatCameInOnce() throws Exception {
        // 260 characters of body plus the prefix again give three parts here, as the indexes 1 and
        // 2 below require.
        save(NUMBER, String.join("", Collections.nCopies(20, "Please help. ")));
        sendNow();
        List<PendingIntent> sent = sms().getLastSentMultipartTextMessageParams().getSentIntents();
        int reported = statuses().size();
        fire(sent.get(0), Activity.RESULT_OK);
        // idleFor advances the looper clock: 19 seconds after the send there is no status yet,
        // after 21 the timeout has reported, so the limit lies between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(reported, statuses().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(reported + 1, statuses().size());
        assertStatus("error", "SMS not sent: sending failed.");
        // Results that arrive after the timeout must not add a second status, even 30 seconds
        // later.
        fire(sent.get(1), Activity.RESULT_OK);
        fire(sent.get(2), Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(reported + 1, statuses().size());
    }

    /**
     * Writes settings through AppContainer as the app does, with one contact; only the phone and
     * message vary between tests.
     */
    private void save(String phone, String message) {
        new AppContainer(app, 17).saveSettings(new AppSettings("Ana", Collections.singletonList(new Contact("Rui", phone)),
                message, 25, DetectionMode.BOTH, SensitivityLevel.BALANCED, false, true, 1, false, 0));
    }

    private void telephony(boolean present) {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony.messaging", present);
    }

    private void sendNow() {
        // Creates the service and delivers one start command carrying the SEND_NOW action, as the
        // system would.
        Robolectric.buildService(MonitoringService.class, new Intent("pt.ralvavia.sos.action.SEND_NOW"))
                .create().startCommand(0, 1);
        // The service may post its work, so the looper is idled before any assertion reads the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowSmsManager sms() {
        // The shadow records the last single and multipart sends, which assertRefused expects to
        // be null.
        return Shadow.extract(app.getSystemService(SmsManager.class));
    }

    private void fire(PendingIntent intent, int resultCode) throws Exception {
        // Sends the PendingIntent with a result code, as the radio reports a part's outcome, then
        // idles so the service's receiver handles it.
        intent.send(resultCode);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only STATUS_CHANGED broadcasts are kept, in broadcast order, so other broadcasts don't shift
     * the counts.
     */
    private List<Intent> statuses() {
        List<Intent> statuses = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("pt.ralvavia.sos.action.STATUS_CHANGED".equals(intent.getAction())) {
                statuses.add(intent);
            }
        }
        return statuses;
    }

    private void assertStatus(String status, String message) {
        List<Intent> statuses = statuses();
        // Checks only the latest status; an empty list throws IndexOutOfBoundsException instead of
        // failing an assertion.
        Intent last = statuses.get(statuses.size() - 1);
        assertEquals(status, last.getStringExtra("status"));
        assertEquals(message, last.getStringExtra("message"));
    }

    private void assertRefused(String error) {
        assertNull(sms().getLastSentTextMessageParams());
        assertNull(sms().getLastSentMultipartTextMessageParams());
        // A refusal must leave no last_alert time but still store the error as the summary.
        assertFalse(prefs.contains("last_alert"));
        assertEquals(error, prefs.getString("last_alert_summary", null));
        assertStatus("error", error);
    }
}
