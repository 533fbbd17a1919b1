// Stand-in for AndroidX Collection's ScatterMap constants.
package unnamed;

public final class MapDefaults {
    /** The metadata of a map with no capacity: the same array as HashTableUtils.EMPTY_METADATA. */
    public static final long[] emptyMetadata = HashTableUtils.EMPTY_METADATA;
}
