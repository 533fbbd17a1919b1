// Stand-in for Compose UI's Density: converts dp to whole pixels.
package unnamed;

public final class PixelDensity {
    /** Pixels per dp. */
    public final float density;

    public PixelDensity(float density) {
        this.density = density;
    }

    /** Density.roundToPx: dp times density, rounded to the nearest pixel. */
    public int toPixels(float dp) {
        return Math.round(dp * density);
    }
}
