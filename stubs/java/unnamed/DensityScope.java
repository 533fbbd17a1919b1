// Stand-in for Compose UI's Density: converts dp to whole pixels.
package unnamed;

public class DensityScope {
    /** Pixels per dp. */
    public final float density;

    public DensityScope(float density) {
        this.density = density;
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }
}
