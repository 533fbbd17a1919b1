// Stand-in for Compose foundation's DeadKeyCombiner: remembered state for combining dead keys with the next key.
package unnamed;

public final class KeyCombiner {
}
