/*
 * Span that changes a TextPaint identically for drawing and for measuring, so laid-out width
 * matches what is drawn. Kind 0 shifts the baseline by amount times the paint's ascent, rounded
 * up. Any other kind adds amount to the horizontal skew.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ShiftSpan extends MetricAffectingSpan {
    public final int kind;
    public final float amount;

    public ShiftSpan(float amount, int kind) {
        super();
        this.kind = kind;
        this.amount = amount;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        switch (kind) {
            case 0:
                // Paint.ascent is negative, so a positive amount gives a negative shift. For
                // example, ascent -20 and amount 0.5 add ceil(-10) = -10.
                paint.baselineShift += (int) (float) Math.ceil(paint.ascent() * amount);
                break;
            default:
                // Adds to any skew already on the paint rather than replacing it.
                paint.setTextSkewX(paint.getTextSkewX() + amount);
                break;
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * amount);
                break;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + amount);
                break;
        }
    }
}
