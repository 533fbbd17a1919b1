// Stand-in for Compose UI's LayoutNode: the layout node modifier nodes attach to, with the density it lays out in.
package unnamed;

public final class LayoutNode {
    public final DensityScope density;

    public LayoutNode(DensityScope density) {
        this.density = density;
    }
}
