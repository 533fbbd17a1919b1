/*
 * Throws IllegalArgumentException with the given message and never returns normally.
 */
package unnamed;

public abstract class ArgumentChecks {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
