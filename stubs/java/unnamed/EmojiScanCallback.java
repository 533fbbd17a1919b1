// Stand-in for EmojiCompat's emoji-processing callback: told of each emoji match, it says whether scanning goes on.
package unnamed;

public interface EmojiScanCallback {
    /** Returns false to stop scanning at this match. */
    boolean filterMatch(CharSequence text, int start, int end, EmojiGlyph glyph);

    /** The result of the scan: the callback itself. */
    Object asSelf();
}
