// Stand-in for Kotlin's error helpers (error() as Checks.fail, require, exhaustive `when`, iterator end): each throws the exception Kotlin throws.
package unnamed;

import android.util.Log;
import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;

public final class Errors extends Checks {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An exhaustive `when` met a value it has no branch for. */
    public static void noBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** The default branch of a `when` over every enum constant. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** `next()` on an iterator that has no more elements. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** Reports a recoverable error without throwing; the caller carries on. */
    public static void reportError(String message) {
        Log.e("Errors", message);
    }
}
