// Stand-in for Kotlin's String.isBlank() (Strings.isBlank) and String.take(n), as the screen and the service call them.
package unnamed;

public final class TextUtils2 extends Strings {
    /** The first n characters (all of them when shorter); a negative n throws. */
    public static String truncate(String text, int n) {
        return take(text, n);
    }
}
