// Stand-in for Compose's packInts: two ints in one long, the first in the high 32 bits.
package unnamed;

public final class RangePacking {
    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
