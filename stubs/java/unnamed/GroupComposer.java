// Stand-in for Compose runtime's Composer as used with keyed groups: startGroup/endGroup around remembered slots.
package unnamed;

import java.util.ArrayDeque;

public final class GroupComposer extends ComposeRecorder {
    public final ArrayDeque groupKeys = new ArrayDeque();

    /** Enters a group: the key joins compositeKeyHash as in Compose (rotate left 3, xor key). */
    public void startGroup(int key) {
        groupKeys.push(key);
        compositeKeyHash = Integer.rotateLeft(compositeKeyHash, 3) ^ key;
    }

    /** Leaves the group entered last, taking its key out of compositeKeyHash. */
    public void endGroup(boolean isNode) {
        int key = (Integer) groupKeys.pop();
        compositeKeyHash = Integer.rotateRight(compositeKeyHash ^ key, 3);
        if (isNode) {
            nodeDepth--;
        }
    }
}
