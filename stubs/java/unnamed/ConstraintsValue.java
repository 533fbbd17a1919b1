// Stand-in for Compose's Constraints: minimum and maximum width and height packed in one long.
package unnamed;

public final class ConstraintsValue {
    public final long packed;

    public ConstraintsValue(long packed) {
        this.packed = packed;
    }
}
