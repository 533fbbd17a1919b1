// Stand-in for Kotlin's runtime checks (Intrinsics, require, error): each check throws the exception Kotlin throws.
package unnamed;

import kotlin.UninitializedPropertyAccessException;

public class Checks {
    /** Null-safe equality, as Kotlin's `==`. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    /** Kotlin's `error(message)`. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's failed `require(...)`. */
    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }
}
