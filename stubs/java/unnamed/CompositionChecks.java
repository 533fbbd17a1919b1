// Stand-in for Compose runtime's composition error helper: throws IllegalStateException with the message.
package unnamed;

public final class CompositionChecks {
    private CompositionChecks() {}

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
