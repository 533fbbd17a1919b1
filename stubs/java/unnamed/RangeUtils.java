// Stand-in for Kotlin's coerceIn on Int, Long, Float and Double: the value held inside [min, max]; an empty range throws.
package unnamed;

import kotlin.ranges.RangesKt;

public final class RangeUtils {
    public static int coerceInt(int value, int min, int max) {
        return Ranges.clamp(value, min, max);
    }

    public static long coerceIn(long value, long min, long max) {
        return MathUtils2.clampLong(value, min, max);
    }

    public static float coerceFloat(float value, float min, float max) {
        return MathUtils2.clampFloat(value, min, max);
    }

    public static double coerceDouble(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Kotlin's `from until to`: from..to-1, empty when to is Int.MIN_VALUE. */
    public static IntProgression until(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return IntProgression.EMPTY;
        }
        return new IntProgression(from, to - 1, 1);
    }
}
