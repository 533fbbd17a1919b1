// Stand-in for AndroidX collection's error helpers: each throws the named exception.
package unnamed;

public final class ErrorThrows {
    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
