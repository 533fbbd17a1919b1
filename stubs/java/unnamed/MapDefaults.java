// Stand-in for AndroidX Collection's ScatterMap constants.
package unnamed;

public final class MapDefaults {
    /**
     * The metadata of a map with no capacity: a sentinel byte then empty slots (0x80808080808080FF),
     * and a second group of sentinels, since lookups always read two longs.
     */
    public static final long[] emptyMetadata = {0x80808080808080FFL, -1L};

    private MapDefaults() {}
}
