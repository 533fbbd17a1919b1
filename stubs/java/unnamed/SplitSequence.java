// Stand-in for Kotlin's DelimitedRangesSequence: the text to split and the locator of its delimiters.
package unnamed;

public final class SplitSequence {
    public final CharSequence input;
    public final MatchLocator locator;

    public SplitSequence(CharSequence input, MatchLocator locator) {
        this.input = input;
        this.locator = locator;
    }
}
