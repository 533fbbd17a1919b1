// Stand-in for Kotlin's array extensions (ArraysKt): toSet, firstOrNull, fill, lastIndex, copyInto.
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ArrayUtils {
    /** The distinct elements in array order. */
    public static <T> Set<T> toSet(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    public static Float firstOrNull(float[] array) {
        return array.length == 0 ? null : array[0];
    }

    public static void fill(long[] array, long value) {
        Arrays.fill(array, value);
    }

    /** Sets array[fromIndex until toIndex] to element. */
    public static void fillRange(int fromIndex, int toIndex, Object element, Object[] array) {
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    public static int lastIndex(long[] array) {
        return array.length - 1;
    }

    /** Copies source[startIndex until endIndex] to destination from destinationOffset; overlapping ranges are safe. */
    public static Object[] copyInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
