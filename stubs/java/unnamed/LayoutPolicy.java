// Stand-in for Compose UI's MeasurePolicy of a Box: where children are aligned and whether they get the box's minimum constraints.
package unnamed;

public final class LayoutPolicy {
    public final int alignment;
    public final boolean propagateMinConstraints;

    public LayoutPolicy(int alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
