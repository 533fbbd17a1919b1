// Stand-in for Kotlin's Float.roundToInt: rounds half up to the nearest Int and throws on NaN.
package unnamed;

public final class MathHelpers {
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
