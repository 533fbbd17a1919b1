// Stand-in for the node set inside Compose UI's DepthSortedSet: the layout nodes waiting for a pass.
package unnamed;

import java.util.LinkedHashSet;

public final class NodeSet {
    public final LinkedHashSet<TreeNode> items = new LinkedHashSet<>();

    public boolean add(TreeNode node) {
        return items.add(node);
    }

    public boolean contains(TreeNode node) {
        return items.contains(node);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
