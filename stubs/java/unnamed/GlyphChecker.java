// Stand-in for EmojiCompat's DefaultGlyphChecker: asks a text paint whether the system font can draw a sequence.
package unnamed;

import android.text.TextPaint;

public final class GlyphChecker {
    /** One reusable builder per thread. */
    public static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();

    public final TextPaint paint = new TextPaint();

    public GlyphChecker() {
        paint.setTextSize(10);
    }
}
