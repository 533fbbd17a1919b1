// Stand-in for Kotlin's CollectionToArray: Collection.toArray for Kotlin collection classes.
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArrayConversion {
    public static Object[] toArray(Collection collection) {
        Object[] result = new Object[collection.size()];
        Iterator iterator = collection.iterator();
        for (int i = 0; i < result.length && iterator.hasNext(); i++) {
            result[i] = iterator.next();
        }
        return result;
    }

    /** Fills array when it is large enough (null after the last element), else a new array of its type. */
    public static Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        Object[] result = array.length >= size
                ? array
                : (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        Iterator iterator = collection.iterator();
        for (int i = 0; i < size && iterator.hasNext(); i++) {
            result[i] = iterator.next();
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }
}
