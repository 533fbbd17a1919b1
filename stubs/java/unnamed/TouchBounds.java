// Stand-in for Compose UI's TouchBoundsExpansion: four pixel distances packed into a long, 15 bits each (start, top, end, bottom from the low bits).
package unnamed;

public final class TouchBounds {
    public static long pack(int start, int top, int end, int bottom) {
        return (start & 0x7FFFL) | (top & 0x7FFFL) << 15 | (end & 0x7FFFL) << 30 | (bottom & 0x7FFFL) << 45;
    }
}
