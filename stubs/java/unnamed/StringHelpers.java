// Stand-in for Kotlin's text helpers under a second name (isBlank, trim, take); each does what Strings does.
package unnamed;

public final class StringHelpers {
    private StringHelpers() {}

    public static boolean isBlank(CharSequence text) {
        return Strings.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return Strings.trim(text);
    }

    /** The same as trim. */
    public static CharSequence trimmed(CharSequence text) {
        return Strings.trim(text);
    }

    public static String take(String text, int n) {
        return Strings.take(text, n);
    }
}
