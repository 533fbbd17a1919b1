// Stand-in for Compose runtime helpers: currentCompositeKeyHash.
package unnamed;

public final class ComposeHelpers {
    public static int compositeKeyHash(ComposeRecorder composer) {
        return composer.compositeKeyHash;
    }
}
