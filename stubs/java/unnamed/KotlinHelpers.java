// Stand-in for Kotlin's Intrinsics.areEqual: null-safe equality.
package unnamed;

public final class KotlinHelpers {
    private KotlinHelpers() {}

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
