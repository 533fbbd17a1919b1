// Stand-in for Kotlin's Int.coerceIn(min, max) under the name the app calls; hands on to Kotlin's RangesKt.
package unnamed;

import kotlin.ranges.RangesKt;

public class Ranges {
    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
