// Stand-in for Compose runtime's Composer: remembers values in slots across passes and creates or reuses the nodes it emits.
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public class ComposeRecorder {
    /** True while composing for the first time: nothing is remembered yet and nodes are created. */
    public boolean inserting = true;
    public final ArrayList slots = new ArrayList();
    /** Index of the next slot to read. */
    public int slot;
    public LocalsMap locals = new LocalsMap();
    /** Hash of the group keys entered so far, as Compose's currentCompositeKeyHash. */
    public int compositeKeyHash;
    public final ArrayList nodes = new ArrayList();
    /** Index of the next node to create or reuse. */
    public int nodeIndex;
    /** The node being updated, set by createNode and useNode. */
    public Object node;
    public int nodeDepth;

    /** The next slot's value, or the Empty marker when there is none (always while inserting). */
    public Object rememberedValue() {
        if (inserting) {
            return RememberSentinel.empty;
        }
        if (slot >= slots.size()) {
            slots.add(RememberSentinel.empty);
        }
        return slots.get(slot++);
    }

    /** Stores value in the slot just read; while inserting, appends a new slot. */
    public void updateRememberedValue(Object value) {
        if (inserting) {
            slots.add(slot++, value);
        } else {
            slots.set(slot - 1, value);
        }
    }

    /** Compares value with the next slot and stores it there when different. */
    public boolean changed(Object value) {
        Object previous = rememberedValue();
        if (Intrinsics.areEqual(previous, value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    /** The body runs when its parameters changed or nothing was composed yet. */
    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return parametersChanged || inserting;
    }

    public LocalsMap currentLocals() {
        return locals;
    }

    public void startNode() {
        nodeDepth++;
    }

    public void createNode() {
        node = UiNodeFactory.instance.invoke();
        nodes.add(nodeIndex++, node);
    }

    public void useNode() {
        node = nodes.get(nodeIndex++);
    }

    public void endNode(boolean isNode) {
        if (isNode) {
            nodeDepth--;
        }
    }

    /** Skips the rest of the slots recorded in an earlier pass. */
    public void skipToGroupEnd() {
        slot = slots.size();
    }
}
