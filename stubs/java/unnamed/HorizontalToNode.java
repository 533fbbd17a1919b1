// Stand-in for Compose's PathNode.HorizontalTo: a horizontal line to x.
package unnamed;

public final class HorizontalToNode {
    public final float x;

    public HorizontalToNode(float x) {
        this.x = x;
    }
}
