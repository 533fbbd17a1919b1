// Stand-in for androidx.collection's ScatterMap helpers: the metadata of an empty table and the capacity rules of its open-addressing tables.
package unnamed;

public final class HashTableUtils {
    /**
     * Metadata of a table with no slots: the sentinel byte 0xFF, then empty bytes 0x80, and a
     * second word of sentinels, so that a probe of an empty table stops at once.
     */
    public static final long[] EMPTY_METADATA = {0x80808080808080FFL, -1L};

    /** The smallest capacity of the form 2^k - 1 that is at least n; 0 for n <= 0. */
    public static int normalizeCapacity(int n) {
        return n > 0 ? -1 >>> Integer.numberOfLeadingZeros(n) : 0;
    }

    /** How many entries a table of this capacity holds before it must grow: 7/8 of it (6 of 7). */
    public static int loadedCapacity(int capacity) {
        if (capacity == 7) {
            return 6;
        }
        return capacity - capacity / 8;
    }

    /** The capacity that holds this many entries under the 7/8 load; the inverse of loadedCapacity. */
    public static int unloadedCapacity(int size) {
        if (size == 7) {
            return 8;
        }
        return size + (size - 1) / 7;
    }

    /** The capacity to grow to: 6 (normalized to 7) from an empty table, otherwise twice plus one. */
    public static int nextCapacity(int capacity) {
        return capacity == 0 ? 6 : capacity * 2 + 1;
    }
}
