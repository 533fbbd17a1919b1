// Stand-in for Kotlin's coerceIn on Int (Ranges.clamp), Long and Float (and further small Kotlin/Compose helpers that share this renamed class).
package unnamed;

import kotlin.ranges.RangesKt;

public final class MathUtils2 extends Ranges {
    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static long clampLong(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clampFloat(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Compose's mutableStateOf: a new observable holder of the value. */
    public static <T> MutableState<T> mutableStateOf(T value) {
        return new MutableState<>(value);
    }
}
