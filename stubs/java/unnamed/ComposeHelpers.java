// Stand-in for Compose runtime helpers: currentCompositeKeyHash and Kotlin's null-safe equality.
package unnamed;

public final class ComposeHelpers {
    private ComposeHelpers() {}

    public static int compositeKeyHash(ComposeRecorder composer) {
        return composer.compositeKeyHash;
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
