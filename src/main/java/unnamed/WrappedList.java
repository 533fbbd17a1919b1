/*
 * Exposes one of two backing stores as a java.util.List, chosen by kind: 0 wraps a
 * MutableObjectList, and any other value a MutableVector. Each List method casts delegate to the
 * matching type and forwards, in places reading or writing the store's content array and size
 * field directly. Iterators and sub-lists are views that index back into this wrapper. Writes go
 * straight to the delegate, so the list and the store show the same elements.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class WrappedList implements List, KMappedMarker {
    /**
     * 0 selects MutableObjectList; every switch treats any other value as MutableVector.
     */
    public final int kind;
    /**
     * Its type must match kind, or each call fails on the cast.
     */
    public final Object delegate;

    public WrappedList(int i, Object delegate) {
        this.kind = i;
        this.delegate = delegate;
    }

    @Override
    public final void add(int index, Object element) {
        switch (this.kind) {
            case 0: {
                MutableObjectList list = (MutableObjectList) this.delegate;
                // Valid insert positions are 0 to size inclusive, where index == size appends; for
                // size 3, that is 0..3, and anything else reaches throwIndexOutOfBounds.
                if (index >= 0) {
                    int newSize = list.size;
                    if (index <= newSize) {
                        newSize++;
                        Object[] content = list.content;
                        // Storage grows only when the array cannot hold one more element;
                        // resizeStorage gets the required size and the old array.
                        if (content.length < newSize) {
                            list.resizeStorage(newSize, content);
                        }
                        // content is read again after the possible resize, so the copy and the
                        // write use the current array.
                        Object[] resized = list.content;
                        int size = list.size;
                        // For size 3 and index 1, slots 1..2 move to 2..3 before slot 1 is
                        // written; appending skips the copy.
                        if (index != size) {
                            // shift the tail one slot to the right
                            ArrayUtils.copyInto(resized, resized, index + 1, index, size);
                        }
                        resized[index] = element;
                        // size rises only after the element is in place.
                        list.size++;
                        return;
                    }
                }
                list.throwIndexOutOfBounds(index);
                throw null;
            }
            // The vector branch makes no index check here; insertAt gets the raw index.
            default:
                ((MutableVector) this.delegate).insertAt(index, element);
                break;
        }
    }

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                ((MutableObjectList) this.delegate).add(element);
                return true;
            default:
                ((MutableVector) this.delegate).append(element);
                return true;
        }
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        switch (this.kind) {
            case 0: {
                MutableObjectList list = (MutableObjectList) this.delegate;
                // The index is checked before the empty test, so a bad index fails even when there
                // is nothing to add.
                if (index < 0 || index > list.size) {
                    list.throwIndexOutOfBounds(index);
                    throw null;
                }
                // An empty collection leaves the list untouched and returns false.
                if (elements.isEmpty()) {
                    return false;
                }
                // Capacity is grown once for the whole batch instead of per element.
                int newSize = elements.size() + list.size;
                Object[] content = list.content;
                if (content.length < newSize) {
                    list.resizeStorage(newSize, content);
                }
                Object[] resized = list.content;
                // Inserting 2 elements at index 1 into size 4 moves slots 1..3 to 3..5, leaving
                // 1..2 for the new items.
                if (index != list.size) {
                    // make room for the inserted elements
                    ArrayUtils.copyInto(resized, resized, elements.size() + index, index, list.size);
                }
                int offset = 0;
                for (Object item : elements) {
                    int nextOffset = offset + 1;
                    // A negative offset can only come from the counter wrapping past
                    // Integer.MAX_VALUE, which is reported as an index overflow.
                    if (offset < 0) {
                        CollectionErrors.indexOverflow();
                        throw null;
                    }
                    // Items are written in the collection's iteration order, starting at index.
                    resized[offset + index] = item;
                    offset = nextOffset;
                }
                // size is raised by elements.size() once at the end, so the collection's size must
                // equal the number of items its iterator returned.
                list.size = elements.size() + list.size;
                return true;
            }
            default:
                // No index check is made here; addAllAt receives the raw index.
                return ((MutableVector) this.delegate).addAllAt(index, elements);
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                MutableObjectList list = (MutableObjectList) this.delegate;
                // Items are appended one at a time, and the result reports whether the size
                // changed, so an empty input returns false.
                int oldSize = list.size;
                for (Object item : elements) {
                    list.add(item);
                }
                return oldSize != list.size;
            }
            default:
                MutableVector vector = (MutableVector) this.delegate;
                // Appending is an insert at the vector's current size.
                return vector.addAllAt(vector.size, elements);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((MutableObjectList) this.delegate).clear();
                break;
            default:
                ((MutableVector) this.delegate).clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                return ((MutableObjectList) this.delegate).indexOf(element) >= 0;
            default:
                return ((MutableVector) this.delegate).contains(element);
        }
    }

    @Override
    public final boolean containsAll(Collection elements) {
        switch (this.kind) {
            case 0:
                MutableObjectList wrappedlist = (MutableObjectList) this.delegate;
                for (Object item : elements) {
                    if (!(wrappedlist.indexOf(item) >= 0)) {
                        return false;
                    }
                }
                break;
            default:
                MutableVector wrappedlist2 = (MutableVector) this.delegate;
                for (Object item2 : elements) {
                    if (!wrappedlist2.contains(item2)) {
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        switch (this.kind) {
            case 0:
                // The index is checked against this wrapper's size before the delegate is read.
                ListChecks.checkIndex(index, this);
                return ((MutableObjectList) this.delegate).get(index);
            default:
                VectorChecks.checkIndex(index, this);
                // content may be longer than size, as add grows it only when needed, so the check
                // above is what keeps reads inside the live elements.
                return ((MutableVector) this.delegate).content[index];
        }
    }

    @Override
    public final int indexOf(Object element) {
        switch (this.kind) {
            case 0:
                return ((MutableObjectList) this.delegate).indexOf(element);
            default:
                return ((MutableVector) this.delegate).indexOf(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((MutableObjectList) this.delegate).isEmpty();
            default:
                return ((MutableVector) this.delegate).size == 0;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Iterators start at position 0, and the third argument tells IndexedListIterator
                // which kind it serves, 0 or 1.
                return new IndexedListIterator(this, 0, 0);
            default:
                return new IndexedListIterator(this, 0, 1);
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        switch (this.kind) {
            case 0:
                MutableObjectList wrappedlist = (MutableObjectList) this.delegate;
                // The scan runs backward from size - 1, so the highest matching index wins; null
                // matches by identity, and other values through equals called on the argument.
                int size = wrappedlist.size;
                Object[] elementData = wrappedlist.content;
                if (element == null) {
                    for (int i = size - 1; -1 < i; i--) {
                        if (elementData[i] == null) {
                            return i;
                        }
                    }
                } else {
                    for (int i2 = size - 1; -1 < i2; i2--) {
                        if (element.equals(elementData[i2])) {
                            return i2;
                        }
                    }
                }
                return -1;
            default:
                MutableVector wrappedlist2 = (MutableVector) this.delegate;
                Object[] content = wrappedlist2.content;
                for (int i3 = wrappedlist2.size - 1; i3 >= 0; i3--) {
                    // Intrinsics.areEqual compares in one call whether either side is null.
                    if (Intrinsics.areEqual(element, content[i3])) {
                        return i3;
                    }
                }
                return -1;
        }
    }

    @Override
    public final ListIterator listIterator() {
        switch (this.kind) {
            case 0:
                return new IndexedListIterator(this, 0, 0);
            default:
                return new IndexedListIterator(this, 0, 1);
        }
    }

    @Override
    public final ListIterator listIterator(int index) {
        switch (this.kind) {
            case 0:
                // The starting index is passed through without a check here.
                return new IndexedListIterator(this, index, 0);
            default:
                return new IndexedListIterator(this, index, 1);
        }
    }

    @Override
    public final Object remove(int index) {
        switch (this.kind) {
            case 0:
                ListChecks.checkIndex(index, this);
                // Both branches check the index first and return the removed element.
                return ((MutableObjectList) this.delegate).removeAt(index);
            default:
                VectorChecks.checkIndex(index, this);
                return ((MutableVector) this.delegate).removeAt(index);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                return ((MutableObjectList) this.delegate).remove(element);
            default:
                return ((MutableVector) this.delegate).remove(element);
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                MutableObjectList list = (MutableObjectList) this.delegate;
                int oldSize = list.size;
                // Each item in elements triggers one remove call, and the result is true only when
                // the size dropped.
                for (Object item : elements) {
                    list.remove(item);
                }
                return oldSize != list.size;
            }
            default: {
                MutableVector vector = (MutableVector) this.delegate;
                // The vector branch returns false for empty input without touching the store.
                if (!elements.isEmpty()) {
                    int oldSize = vector.size;
                    for (Object item : elements) {
                        vector.remove(item);
                    }
                    if (oldSize != vector.size) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                MutableObjectList list = (MutableObjectList) this.delegate;
                int oldSize = list.size;
                Object[] content = list.content;
                // Walking from the end means removeAt never shifts an index still to be visited.
                for (int i = oldSize - 1; -1 < i; i--) {
                    if (!elements.contains(content[i])) {
                        list.removeAt(i);
                    }
                }
                return oldSize != list.size;
            }
            default: {
                MutableVector vector = (MutableVector) this.delegate;
                int oldSize = vector.size;
                for (int i = oldSize - 1; -1 < i; i--) {
                    // The vector's content is read afresh on each step, after any earlier removal.
                    if (!elements.contains(vector.content[i])) {
                        vector.removeAt(i);
                    }
                }
                return oldSize != vector.size;
            }
        }
    }

    @Override
    public final Object set(int index, Object element) {
        switch (this.kind) {
            case 0:
                ListChecks.checkIndex(index, this);
                return ((MutableObjectList) this.delegate).set(index, element);
            default:
                VectorChecks.checkIndex(index, this);
                // The vector's slot is overwritten directly, and the old value is returned.
                Object[] content = ((MutableVector) this.delegate).content;
                Object previous = content[index];
                content[index] = element;
                return previous;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((MutableObjectList) this.delegate).size;
            default:
                return ((MutableVector) this.delegate).size;
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        switch (this.kind) {
            case 0:
                // The range is checked against this wrapper before the view is built, and the view
                // reads through this list, so later changes here show in it.
                ListChecks.checkRange(this, fromIndex, toIndex);
                return new SubListView(this, fromIndex, toIndex, 0);
            default:
                VectorChecks.checkRange(this, fromIndex, toIndex);
                return new SubListView(this, fromIndex, toIndex, 1);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                // Both kinds use the same helper, with this wrapper as input.
                return ArrayConversion.toArray(this);
            default:
                return ArrayConversion.toArray(this);
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch (this.kind) {
            case 0:
                return ArrayConversion.toTypedArray(this, array);
            default:
                return ArrayConversion.toTypedArray(this, array);
        }
    }
}
