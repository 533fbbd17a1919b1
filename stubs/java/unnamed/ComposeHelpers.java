// Stand-in for Compose runtime helpers: currentCompositeKeyHash, and Kotlin's null-safe equality from Checks.
package unnamed;

public final class ComposeHelpers extends Checks {
    public static int compositeKeyHash(ComposeRecorder composer) {
        return composer.compositeKeyHash;
    }
}
