// Stand-in for Compose UI's DelegatableNodeKt: requireLayoutNode.
package unnamed;

public final class NodeHelpers {
    /** The layout node the node is attached to; a detached node throws. */
    public static LayoutNode requireLayoutNode(ElementNode node) {
        if (node.layoutNode == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return node.layoutNode;
    }
}
