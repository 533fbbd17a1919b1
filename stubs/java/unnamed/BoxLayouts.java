// Stand-in for Compose foundation's BoxKt: the measure policy of a Box.
package unnamed;

public final class BoxLayouts {
    public static LayoutPolicy boxPolicy(int alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy(alignment, propagateMinConstraints);
    }
}
