// Stand-in for the sub-list view of androidx.collection's / Compose's list wrappers: a window [from, to) that reads and writes through its parent list.
package unnamed;

import java.util.AbstractList;
import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SubListView extends AbstractList implements KMappedMarker {
    public final List parent;
    public final int start;
    public int end;
    public final int kind;

    public SubListView(List parent, int start, int end, int kind) {
        this.parent = parent;
        this.start = start;
        this.end = end;
        this.kind = kind;
    }

    private void check(int index, int limit) {
        if (index < 0 || index >= limit) {
            throw new IndexOutOfBoundsException("Index " + index + " is out of bounds. The list has " + size() + " elements.");
        }
    }

    @Override
    public int size() {
        return end - start;
    }

    @Override
    public Object get(int index) {
        check(index, size());
        return parent.get(start + index);
    }

    @Override
    public Object set(int index, Object element) {
        check(index, size());
        return parent.set(start + index, element);
    }

    @Override
    public void add(int index, Object element) {
        check(index, size() + 1);
        parent.add(start + index, element);
        end++;
    }

    @Override
    public Object remove(int index) {
        check(index, size());
        end--;
        return parent.remove(start + index);
    }
}
