// Stand-in for EmojiCompat's TypefaceEmojiRasterizer: one emoji's metadata item plus the cached "has glyph" flags.
package unnamed;

public final class GlyphInfo {
    public final FlatTable table;
    /** Low two bits: 0 not checked yet, 1 not renderable, 2 renderable. */
    public int flags;

    public GlyphInfo(FlatTable table) {
        this.table = table;
    }

    public FlatTable metadataItem() {
        return table;
    }
}
