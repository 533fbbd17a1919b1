// Stand-in for Compose runtime's MutableVector: a growable array of objects, size slots used.
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class MutableVector {
    public Object[] content = new Object[16];
    public int size;

    private void ensureCapacity(int capacity) {
        if (content.length < capacity) {
            content = Arrays.copyOf(content, Math.max(capacity, content.length * 2));
        }
    }

    public void insertAt(int index, Object element) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + size);
        }
        ensureCapacity(size + 1);
        System.arraycopy(content, index, content, index + 1, size - index);
        content[index] = element;
        size++;
    }

    public boolean append(Object element) {
        ensureCapacity(size + 1);
        content[size] = element;
        size++;
        return true;
    }

    /** Inserts the elements at index in iteration order; false when there are none. */
    public boolean addAllAt(int index, Collection elements) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + size);
        }
        if (elements.isEmpty()) {
            return false;
        }
        int count = elements.size();
        ensureCapacity(size + count);
        System.arraycopy(content, index, content, index + count, size - index);
        int i = index;
        for (Object element : elements) {
            content[i++] = element;
        }
        size += count;
        return true;
    }

    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }

    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    public int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(element, content[i])) {
                return i;
            }
        }
        return -1;
    }

    public Object removeAt(int index) {
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        size--;
        content[size] = null;
        return removed;
    }

    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }
}
