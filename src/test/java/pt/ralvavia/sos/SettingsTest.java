/*
 * Checks the settings store behind AppContainer kind 17: defaults on a fresh store, a save and
 * load round trip, the bounds applied when raw values are read, and the field mask of
 * AppSettings.copy. Each load builds a new container, so values come back from preferences and not
 * from a live object. prefs is that container's store, used to write raw values directly,
 * including malformed ones.
 */
package pt.ralvavia.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContainer;
import unnamed.AppSettings;
import unnamed.Contact;
import unnamed.DetectionMode;
import unnamed.SensitivityLevel;

/** The settings store (AppContainer kind 17) and AppSettings' derived views and copy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = ((SharedPreferences) new AppContainer(context, 17).store);
    }

    private AppSettings load() {
        return new AppContainer(context, 17).loadSettings();
    }

    private static String repeat(char ch, int n) {
        return String.join("", Collections.nCopies(n, String.valueOf(ch)));
    }

    /** A fresh store reads the defaults; saved settings read back equal through a new container. */
    @Test
    public void saveThenLoadGivesSameSettings() {
        String defaultMessage = context.getString(R.string.default_sos_message);
        // Defaults: an empty name, one empty contact, the string resource message, countdown 25,
        // BOTH, BALANCED, location on, and no consent or learning opt-in.
        assertEquals(new AppSettings("", Arrays.asList(new Contact()), defaultMessage, 25, DetectionMode.BOTH,
                SensitivityLevel.BALANCED, true, false, 0, false, 0), load());

        AppSettings saved = new AppSettings("Rita", Arrays.asList(new Contact("Ana", "+351912345678")),
                "Help me", 40, DetectionMode.VEHICLE, SensitivityLevel.HIGH, false, true, 2, true, 3);
        new AppContainer(context, 17).saveSettings(saved);
        AppSettings loaded = load();
        assertEquals(saved, loaded);
        // sosEnabled and learningEnabled are not stored fields but are read from the saved consent
        // values; both hold here.
        assertTrue(loaded.sosEnabled && loaded.learningEnabled);
        assertEquals(Arrays.asList(new Contact("Ana", "+351912345678")), loaded.contacts());
    }

    /** Raw stored values beyond the limits are cut, clamped or replaced by defaults on read. */
    @Test
    public void loadBoundsStoredValues() {
        String name = repeat('N', 100);
        String digits = repeat('9', 30);
        // "x" is not an object and is dropped. The name is trimmed and cut to 80 characters, and
        // the phone is normalized to 34 characters, "+351" plus 30 nines, then cut to its first
        // 24.
        prefs.edit()
                .putString("contacts", "[\"x\", {\"name\":\"  " + name + " \",\"phone\":\"+351 " + digits + "\"}]")
                .putString("user_name", repeat('U', 70))
                .putString("message", repeat('M', 250))
                .putInt("countdown", 90)
                .putString("mode", "CAR")
                .putString("sensitivity", "EXTREME")
                .commit();
        AppSettings s = load();
        assertEquals(Arrays.asList(new Contact(name.substring(0, 80), ("+351" + digits).substring(0, 24))),
                s.getContacts());
        assertEquals(repeat('U', 60), s.userName);
        assertEquals(repeat('M', 220), s.message);
        assertEquals(60, s.countdown);
        // "CAR" and "EXTREME" are not constants of their enums, so they read as the defaults.
        assertEquals(DetectionMode.BOTH, s.mode);
        assertEquals(SensitivityLevel.BALANCED, s.sensitivity);

        // The contacts array is never closed, so it reads as one empty contact; a blank message
        // reads as the default, and 5 is raised to the lower bound of 15.
        prefs.edit()
                .putString("contacts", "[{\"name\":\"Ana\",\"phone\":\"912\"}")
                .putString("message", "   ")
                .putInt("countdown", 5)
                .commit();
        s = load();
        assertEquals(Arrays.asList(new Contact()), s.getContacts());
        assertEquals(context.getString(R.string.default_sos_message), s.message);
        assertEquals(15, s.countdown);
    }

    /** contacts() leaves out the only contact while it has no phone number. */
    @Test
    public void contactsEmptyWhileOnlyContactHasNoPhone() {
        // "n/a" has no digits, so its phone normalizes to "".
        prefs.edit().putString("contacts", "[{\"name\":\"Ana\",\"phone\":\"n/a\"}]").commit();
        AppSettings s = load();
        assertEquals(new Contact("Ana", ""), s.primaryContact());
        assertTrue(s.contacts().isEmpty());
    }

    /**
     * Index i follows the constructor order, from 0 for userName up to 10 for
     * learningConsentVersion, matching mask bit i.
     */
    private static Object[] fields(AppSettings s) {
        return new Object[] {s.userName, s.contacts, s.message, s.countdown, s.mode, s.sensitivity,
            s.includeLocation, s.disclaimerAccepted, s.safetyConsentVersion, s.learningOptIn, s.learningConsentVersion};
    }

    /** copy keeps field i where mask bit i is set (MainActivity's 2045, then each bit alone) and takes the rest. */
    @Test
    public void copyKeepsExactlyMaskedFields() {
        AppSettings old = new AppSettings("Rita", Arrays.asList(new Contact("Ana", "111")), "old", 20,
                DetectionMode.FALLS, SensitivityLevel.LOW, true, false, 1, true, 2);
        AppSettings given = new AppSettings("Zé", Arrays.asList(new Contact("Rui", "222")), "new", 45,
                DetectionMode.VEHICLE, SensitivityLevel.HIGH, false, true, 0, false, 0);
        // 2045 sets every bit from 0 to 10 except bit 1, so only contacts comes from the given
        // values. The single-bit masks leave out 32 because field 5 is kept either way.
        for (int mask : new int[] {2045, 1, 2, 4, 8, 16, 64, 128}) {
            Object[] got = fields(AppSettings.copy(old, given.userName, given.contacts, given.message,
                    given.countdown, given.mode, given.includeLocation, given.disclaimerAccepted, mask));
            for (int i = 0; i < got.length; i++) {
                // Field 5, sensitivity, and fields above 7 are not copy arguments, so they always
                // come from old.
                boolean kept = (mask >> i & 1) != 0 || i == 5 || i > 7;
                assertEquals("mask " + mask + " field " + i, fields(kept ? old : given)[i], got[i]);
            }
        }
    }
}
