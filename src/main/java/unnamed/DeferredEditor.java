/*
 * Batches edit instructions and writes them into changeList.operations as seek, skip, remove, move
 * and object-list operations. Skips and queued objects build up in fields until flush() emits
 * them. Removals at one index are merged and emitted by flushRemoves(), which calls flush() first
 * so that earlier skips and objects come before the removal. position records how far emitted
 * seeks have carried through table.reader, and seek() only moves it forward.
 */
package unnamed;

import java.util.ArrayList;

public final class DeferredEditor {
    /**
     * Its reader's currentGroup and currentEnd are the targets that seek() moves toward.
     */
    public final CompositionState table;
    public ChangeList changeList;
    public final IntegerStack groupBuffer;
    public boolean isEnabled;
    public final ArrayList pendingOps;
    /**
     * Counts skips while no objects are queued; flush() emits them together as one skip operation.
     */
    public int pendingSkips;
    /**
     * Reader position already covered by emitted seeks; seek() emits only the gap from here.
     */
    public int position;
    /**
     * Length of the pending remove or move run, or 0 when none is pending.
     */
    public int pendingRemoveCount;
    /**
     * Index of the pending removal, or -1; when it is -1 and a count is pending, flushRemoves()
     * emits a move instead.
     */
    public int removeIndex;
    /**
     * Source and target of a pending move, each -1 when none is set.
     */
    public int pendingMoveFrom;
    public int pendingMoveTo;
    public boolean isDirty;

    public DeferredEditor(CompositionState table, ChangeList changeList) {
        this.table = table;
        this.changeList = changeList;
        this.groupBuffer = new IntegerStack();
        this.isEnabled = true;
        this.pendingOps = new ArrayList();
        this.removeIndex = -1;
        this.pendingMoveFrom = -1;
        this.pendingMoveTo = -1;
    }

    /**
     * Emits a seek by the distance from position to the reader's current group start, or to its
     * end when isEnd is true, then takes the target as the new position. Example: position 3 and
     * target 7 push a seek carrying 4. A target equal to position emits nothing, and a smaller one
     * is reported as a backward seek.
     */
    public final void seek(boolean isEnd) {
        SlotCursor reader = this.table.reader;
        int target;
        if (isEnd) {
           target = reader.currentEnd;
        } else {
           target = reader.currentGroup;
        }

        int distance = target - this.position;
        if (distance >= 0) {
           if (distance <= 0) {
              return;
           }

           OperationStack operations = this.changeList.operations;
           operations.push(SeekOperation.INSTANCE);
           // Writes into the first int slot of the operation just pushed, found by subtracting
           // that operation's intsCount from the total int count.
           operations.intArgs[operations.intArgCount - operations.ops[operations.opCount - 1].intsCount] = distance;
           this.position = target;
        } else {
           ComposerChecks.fail("Tried to seek backward");
        }
    }

    /**
     * Emits the pending run as a single operation and clears it; nothing happens when
     * pendingRemoveCount is 0. flush() runs first so that queued skips and objects come before the
     * removal or move.
     */
    public final void flushRemoves() {
        int count = this.pendingRemoveCount;
        if (count <= 0) {
           return;
        } else {
           if (this.removeIndex >= 0) {
              int index = this.removeIndex;
              this.flush();
              OperationStack operations = this.changeList.operations;
              operations.push(RemoveOperation.INSTANCE);
              int argBase = operations.intArgCount - operations.ops[operations.opCount - 1].intsCount;
              int[] args = operations.intArgs;
              args[argBase] = index;
              args[argBase + 1] = count;
              this.removeIndex = -1;
           } else {
              // Move arguments go to slots 0, 1 and 2 as from, to and count, and both move fields
              // reset to -1 afterwards.
              int moveTo = this.pendingMoveTo;
              int moveFrom = this.pendingMoveFrom;
              this.flush();
              OperationStack operations = this.changeList.operations;
              operations.push(MoveOperation.INSTANCE);
              int argBase = operations.intArgCount - operations.ops[operations.opCount - 1].intsCount;
              int[] args = operations.intArgs;
              args[argBase + 1] = moveTo;
              args[argBase] = moveFrom;
              args[argBase + 2] = count;
              this.pendingMoveFrom = -1;
              this.pendingMoveTo = -1;
           }

           this.pendingRemoveCount = 0;
        }
    }

    /**
     * A skip closes any pending removal. If objects are queued, it drops the newest one instead of
     * counting a skip, so pendingSkips only grows while the queue is empty.
     */
    public final void skip() {
        this.flushRemoves();
        ArrayList pending = this.pendingOps;
        if (pending.isEmpty()) {
           ++this.pendingSkips;
        } else {
           pending.remove(pending.size() - 1);
        }
    }

    /**
     * Emits queued skips first, then all queued objects as one operation, and resets both.
     */
    public final void flush() {
        int skips = this.pendingSkips;
        if (skips > 0) {
           OperationStack operations = this.changeList.operations;
           operations.push(SkipOperation.INSTANCE);
           operations.intArgs[operations.intArgCount - operations.ops[operations.opCount - 1].intsCount] = skips;
           this.pendingSkips = 0;
        }

        ArrayList pending = this.pendingOps;
        if (!pending.isEmpty()) {
           ChangeList changes = this.changeList;
           int size = pending.size();
           // The copy is a separate array, so clearing the list below leaves the values passed to
           // setObjectArg intact.
           Object[] values = new Object[size];

           for (int i = 0; i < size; ++i) {
              values[i] = pending.get(i);
           }

           if (size != 0) {
              OperationStack operations = changes.operations;
              operations.push(PendingObjectsOperation.INSTANCE);
              OperationWriter.setObjectArg(operations, 0, values);
           }
           pending.clear();
        }

    }

    /**
     * Queues removal of count items at index; a count of 0 or less is ignored and a negative index
     * is reported as invalid. Repeated calls at the same index merge: remove(2, 1) followed by
     * remove(2, 3) leaves one pending removal of 4 at index 2. A call at a different index first
     * emits the old run through flushRemoves().
     */
    public final void remove(int index, int count) {
        if (count > 0) {
           if (index < 0) {
              ComposerChecks.fail("Invalid remove index " + index);
           }
           if (this.removeIndex == index) {
              this.pendingRemoveCount += count;
              return;
           }
           this.flushRemoves();
           this.removeIndex = index;
           this.pendingRemoveCount = count;
        }
    }
}
