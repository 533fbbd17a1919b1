// Stand-in for Compose's PathNode.VerticalTo: a vertical line to y.
package unnamed;

public final class VerticalToNode {
    public final float y;

    public VerticalToNode(float y) {
        this.y = y;
    }
}
