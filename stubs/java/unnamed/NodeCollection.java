// Stand-in for Compose UI's DepthSortedSet as built by a multi-role holder: a collection of layout nodes that need a pass.
package unnamed;

public final class NodeCollection {
    public final NodeSet nodes = new NodeSet();

    /** kind and marker pick the holder's role in the original multi-role class; here there is only this one. */
    public NodeCollection(int kind, byte marker) {
    }

    public void addNode(TreeNode node) {
        nodes.add(node);
    }
}
