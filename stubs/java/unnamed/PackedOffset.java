// Stand-in for Compose's IntOffset: x in the high and y in the low 32 bits of one long.
package unnamed;

public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }
}
