// Stand-in for shared Compose helpers: the layout-node depth order and Kotlin's IntArray.asList.
package unnamed;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

public final class SharedValues {
    /** Shallower nodes first; nodes of equal depth by identity hash, so distinct nodes never tie. */
    public static final Comparator<TreeNode> nodeComparator = (first, second) -> {
        int byDepth = Integer.compare(first.depth, second.depth);
        return byDepth != 0 ? byDepth
                : Integer.compare(System.identityHashCode(first), System.identityHashCode(second));
    };

    /** A fixed-size list that reads and writes through to the array. */
    public static List<Integer> wrapInts(final int[] values) {
        return new AbstractList<Integer>() {
            @Override
            public Integer get(int index) {
                return values[index];
            }

            @Override
            public Integer set(int index, Integer value) {
                int old = values[index];
                values[index] = value;
                return old;
            }

            @Override
            public int size() {
                return values.length;
            }
        };
    }
}
