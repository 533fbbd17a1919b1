/*
 * An immutable name and phone pair compared by value, so equal texts make equal contacts with
 * equal hashes, as AppSettings.equals needs for its contact lists.
 */
package unnamed;

import java.util.Objects;

/** An emergency contact; the no-argument one is empty (no name, no phone). */
public final class Contact {
    public final String name;
    public final String phone;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public Contact() {
        this("", "");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Contact)) return false;
        Contact contact = (Contact) other;
        // Objects.equals lets null names or phones compare without throwing.
        return Objects.equals(name, contact.name) && Objects.equals(phone, contact.phone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, phone);
    }
}
