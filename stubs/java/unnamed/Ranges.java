// Stand-in for Kotlin's Int.coerceIn(min, max).
package unnamed;

public class Ranges {
    public static int clamp(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                    + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }
}
