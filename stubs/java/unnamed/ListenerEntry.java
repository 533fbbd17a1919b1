// Stand-in for a bundled library's registered-listener entry, kept in and removed from a listener list by identity.
package unnamed;

public final class ListenerEntry {
}
