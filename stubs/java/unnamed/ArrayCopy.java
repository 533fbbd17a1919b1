// Stand-in for Kotlin's LongArray.copyInto: copies source[startIndex, endIndex) to destination at destinationOffset.
package unnamed;

public final class ArrayCopy {
    public static long[] copyInto(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
