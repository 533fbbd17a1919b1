// Stand-in for androidx.collection's MutableObjectList: a growable list of objects kept in an array, size slots used.
package unnamed;

import java.util.Arrays;

public final class MutableObjectList {
    public Object[] content = new Object[16];
    public int size;

    /** Grows content to hold at least minCapacity items, keeping the first size items of oldContent. */
    public void resizeStorage(int minCapacity, Object[] oldContent) {
        this.content = Arrays.copyOf(oldContent, Math.max(minCapacity, oldContent.length * 3 / 2));
    }

    public void throwIndexOutOfBounds(int index) {
        throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + (size - 1));
    }

    public boolean add(Object element) {
        if (content.length < size + 1) {
            resizeStorage(size + 1, content);
        }
        content[size] = element;
        size++;
        return true;
    }

    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }

    public int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            if (element == null ? content[i] == null : element.equals(content[i])) {
                return i;
            }
        }
        return -1;
    }

    public Object get(int index) {
        if (index < 0 || index >= size) {
            throwIndexOutOfBounds(index);
        }
        return content[index];
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Object removeAt(int index) {
        if (index < 0 || index >= size) {
            throwIndexOutOfBounds(index);
        }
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

    public Object set(int index, Object element) {
        if (index < 0 || index >= size) {
            throwIndexOutOfBounds(index);
        }
        Object previous = content[index];
        content[index] = element;
        return previous;
    }
}
