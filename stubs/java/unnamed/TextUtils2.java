// Stand-in for Kotlin's String.isBlank() and String.take(n), as the screen and the service call them.
package unnamed;

public final class TextUtils2 {
    private TextUtils2() {}

    public static boolean isBlank(CharSequence text) {
        return Strings.isBlank(text);
    }

    /** The first n characters (all of them when shorter); a negative n throws. */
    public static String truncate(String text, int n) {
        return Strings.take(text, n);
    }
}
