/*
 * Value wrapper for a text range packed into one long, with static helpers that work on the raw
 * packed value so callers can pass ranges as plain longs; equals, hashCode and toString delegate
 * to them.
 */
package unnamed;

// start is kept in the high 32 bits, end in the low 32 bits
public final class TextRange {
    public static final int ZeroIndex;
    public static final long Zero;
    public final long packedValue;

    static {
        ZeroIndex = 0;
        Zero = RangePacking.pack(0, 0);
    }

    public TextRange(long packedValue) {
        super();
        this.packedValue = packedValue;
    }

    /**
     * Only another TextRange with the same packed bits is equal; a bare Long is not.
     */
    public static boolean equalsImpl(long packed, Object other) {
        if (!(other instanceof TextRange)) {
            return false;
        }
        return packed == ((TextRange) other).packedValue;
    }

    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static final boolean isCollapsed(long packed) {
        // Both halves are cast to int, so each end reads as a signed 32-bit value.
        return (int) (packed >> 32) == (int) (packed & 0xffffffffL);
    }

    public static final int length(long packed) {
        // Independent of direction: start 5 and end 2 give 5 - 2 = 3.
        return max(packed) - min(packed);
    }

    public static final int max(long packed) {
        return Math.max((int) (packed >> 32), (int) (packed & 0xffffffffL));
    }

    public static final int min(long packed) {
        return Math.min((int) (packed >> 32), (int) (packed & 0xffffffffL));
    }

    public static final boolean isReversed(long packed) {
        // True when start lies after end; TextRange(5, 2) is reversed.
        return (int) (packed >> 32) > (int) (packed & 0xffffffffL);
    }

    public static String toText(long packed) {
        return Strings.concat("TextRange(", (int) (packed >> 32), ", ", (int) (packed & 0xffffffffL), ")");
    }

    @Override
    public final boolean equals(Object other) {
        return TextRange.equalsImpl(this.packedValue, other);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return TextRange.toText(this.packedValue);
    }
}
