// Stand-in for Compose UI's Modifier.Node: a node of a modifier chain, attached to a layout node.
package unnamed;

public abstract class ElementNode {
    /** The layout node this node is attached to; null while detached. */
    public LayoutNode layoutNode;
}
