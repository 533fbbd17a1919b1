// Stand-in for Compose UI's IntSize: a width and height in pixels packed into one long (width high 32 bits, height low).
package unnamed;

public final class PixelSize {
    public final long packed;

    public PixelSize(long packed) {
        this.packed = packed;
    }
}
