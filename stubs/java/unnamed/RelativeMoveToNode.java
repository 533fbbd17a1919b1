// Stand-in for Compose's PathNode.RelativeMoveTo: moves the current point by (dx, dy) without drawing.
package unnamed;

public final class RelativeMoveToNode {
    public final float dx;
    public final float dy;

    public RelativeMoveToNode(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
