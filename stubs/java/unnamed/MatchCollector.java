// Stand-in for EmojiCompat's EmojiProcessCallback: receives each emoji match and gives the walk's result.
package unnamed;

public interface MatchCollector {
    /** Handles a match of text[start, end); false stops the walk. */
    boolean handle(CharSequence text, int start, int end, GlyphInfo glyph);

    Object result();
}
