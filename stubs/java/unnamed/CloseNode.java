// Stand-in for Compose's PathNode.Close: closes the current contour; one shared instance.
package unnamed;

public final class CloseNode {
    public static final CloseNode INSTANCE = new CloseNode();

    private CloseNode() {}
}
