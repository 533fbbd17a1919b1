// Stand-in for EmojiCompat's TypefaceEmojiRasterizer: one emoji glyph and its cache flags (bit 2: excluded).
package unnamed;

public final class EmojiGlyph {
    public int cacheFlags;
}
