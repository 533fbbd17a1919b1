// Stand-in for Compose UI's LayoutNode: a node of the layout tree with its lookahead root.
package unnamed;

public class TreeNode {
    /** The root of this node's lookahead scope, or null when the node has none. */
    public TreeNode lookaheadRoot;
    /** The number of ancestors: 0 for the root. */
    public int depth;
    /** Whether the node belongs to an attached layout tree. */
    public boolean attached;

    public boolean isAttached() {
        return attached;
    }
}
