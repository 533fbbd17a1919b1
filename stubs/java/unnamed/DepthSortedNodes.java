// Stand-in for Compose UI's DepthSortedSet: layout nodes kept in the order of the given comparator.
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class DepthSortedNodes {
    public final TreeSet<TreeNode> set;

    public DepthSortedNodes(Comparator<TreeNode> comparator) {
        this.set = new TreeSet<>(comparator);
    }

    public boolean add(TreeNode node) {
        return set.add(node);
    }

    public boolean remove(TreeNode node) {
        return set.remove(node);
    }

    @Override
    public String toString() {
        return set.toString();
    }
}
