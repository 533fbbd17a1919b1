// Stand-in for Compose's geometry argument checks: throws IllegalArgumentException with the message.
package unnamed;

public final class GeometryChecks {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
