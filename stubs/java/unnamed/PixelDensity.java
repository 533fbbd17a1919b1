// Stand-in for Compose UI's Density under the name MagnifierFactory reads: a DensityScope whose toPixels is roundToPx.
package unnamed;

public final class PixelDensity extends DensityScope {
    public PixelDensity(float density) {
        super(density);
    }

    public int toPixels(float dp) {
        return roundToPx(dp);
    }
}
