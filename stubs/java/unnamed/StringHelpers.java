// Stand-in for Kotlin's text helpers under a second name: isBlank, trim and take are Strings'; trimmed is trim.
package unnamed;

public final class StringHelpers extends Strings {
    public static CharSequence trimmed(CharSequence text) {
        return trim(text);
    }
}
