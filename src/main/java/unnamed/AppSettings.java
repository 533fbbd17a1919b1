package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The user's settings, immutable. The eleven stored fields come first, in the order of the
 * constructor and of the bits of {@link #copy}'s mask; the rest are read-only names and flags
 * derived from them in the constructor.
 */
public final class AppSettings {
    public final String userName;
    public final List<Contact> contacts;
    public final String message;
    public final int countdown;
    public final DetectionMode mode;
    public final SensitivityLevel sensitivity;
    public final boolean includeLocation;
    public final boolean disclaimerAccepted;
    public final int safetyConsentVersion;
    public final boolean learningOptIn;
    public final int learningConsentVersion;

    /** The same values as message, countdown and mode, under the names other callers read. */
    public final String customMessage;
    public final int countdownSeconds;
    public final DetectionMode detectionMode;

    /** SOS alerts are allowed once the safety disclaimer was accepted under a consent version above 0. */
    public final boolean sosEnabled;
    /** Learning uploads are allowed once the user opted in under a consent version above 0. */
    public final boolean learningEnabled;
    public final boolean learningConsent;

    public AppSettings(
            String userName,
            List<Contact> contacts,
            String message,
            int countdown,
            DetectionMode mode,
            SensitivityLevel sensitivity,
            boolean includeLocation,
            boolean disclaimerAccepted,
            int safetyConsentVersion,
            boolean learningOptIn,
            int learningConsentVersion) {
        this.userName = userName;
        this.contacts = contacts;
        this.message = message;
        this.countdown = countdown;
        this.mode = mode;
        this.sensitivity = sensitivity;
        this.includeLocation = includeLocation;
        this.disclaimerAccepted = disclaimerAccepted;
        this.safetyConsentVersion = safetyConsentVersion;
        this.learningOptIn = learningOptIn;
        this.learningConsentVersion = learningConsentVersion;
        this.customMessage = message;
        this.countdownSeconds = countdown;
        this.detectionMode = mode;
        this.sosEnabled = disclaimerAccepted && safetyConsentVersion > 0;
        this.learningEnabled = learningOptIn && learningConsentVersion > 0;
        this.learningConsent = this.learningEnabled;
    }

    /** The stored contacts. */
    public List<Contact> getContacts() {
        return contacts;
    }

    /** The stored contacts that have a phone number. */
    public List<Contact> contacts() {
        List<Contact> withPhone = new ArrayList<>();
        for (Contact contact : contacts) {
            if (!Strings.isBlank(contact.phone)) {
                withPhone.add(contact);
            }
        }
        return withPhone;
    }

    /** The first stored contact. */
    public Contact primaryContact() {
        return contacts.get(0);
    }

    /**
     * A copy in which a set bit i of mask keeps field i of settings (0 userName, 1 contacts,
     * 2 message, 3 countdown, 4 mode, 6 includeLocation, 7 disclaimerAccepted) and a clear bit
     * takes the given value. Sensitivity and the consent fields have no parameter and are kept.
     */
    public static AppSettings copy(
            AppSettings settings,
            String userName,
            List<Contact> contacts,
            String message,
            int countdown,
            DetectionMode mode,
            boolean includeLocation,
            boolean disclaimerAccepted,
            int mask) {
        return new AppSettings(
                (mask & 1) != 0 ? settings.userName : userName,
                (mask & 2) != 0 ? settings.contacts : contacts,
                (mask & 4) != 0 ? settings.message : message,
                (mask & 8) != 0 ? settings.countdown : countdown,
                (mask & 16) != 0 ? settings.mode : mode,
                settings.sensitivity,
                (mask & 64) != 0 ? settings.includeLocation : includeLocation,
                (mask & 128) != 0 ? settings.disclaimerAccepted : disclaimerAccepted,
                settings.safetyConsentVersion,
                settings.learningOptIn,
                settings.learningConsentVersion);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppSettings)) return false;
        AppSettings that = (AppSettings) other;
        return Objects.equals(userName, that.userName)
                && Objects.equals(contacts, that.contacts)
                && Objects.equals(message, that.message)
                && countdown == that.countdown
                && mode == that.mode
                && sensitivity == that.sensitivity
                && includeLocation == that.includeLocation
                && disclaimerAccepted == that.disclaimerAccepted
                && safetyConsentVersion == that.safetyConsentVersion
                && learningOptIn == that.learningOptIn
                && learningConsentVersion == that.learningConsentVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userName, contacts, message, countdown, mode, sensitivity, includeLocation,
                disclaimerAccepted, safetyConsentVersion, learningOptIn, learningConsentVersion);
    }
}
