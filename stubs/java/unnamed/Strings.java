// Stand-in for Kotlin's text helpers under the name the settings code calls (isBlank, trim, take, string templates); the first three hand on to Kotlin's StringsKt.
package unnamed;

import kotlin.text.StringsKt;

public class Strings {
    /** True when the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The first n characters (all of a shorter text). */
    public static String take(String text, int n) {
        return StringsKt.take(text, n);
    }

    /** The parts' string values joined, as a string template. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
