// Stand-in for Compose runtime's composeImmediateRuntimeError: an internal runtime check that failed.
package unnamed;

public final class ComposerChecks {
    public static void fail(String message) {
        throw new IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + ").");
    }
}
