// Stand-in for Kotlin's runtime checks (require, error): each check throws the exception Kotlin throws.
package unnamed;

public class Checks {
    /** Kotlin's `error(message)`. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's failed `require(...)`. */
    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }
}
