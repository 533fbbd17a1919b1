// Stand-in for Compose UI's DpSize: a width and height in dp packed into one long (width's float bits high, height's low).
package unnamed;

public final class DpDimensions {
    public final long packed;

    public DpDimensions(long packed) {
        this.packed = packed;
    }

    public static float width(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float height(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
