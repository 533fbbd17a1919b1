// Stand-in for Kotlin's CollectionToArray under the names the bundled list calls: hands on to kotlin.jvm.internal.CollectionToArray.
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.CollectionToArray;

public final class ArrayConversion {
    public static Object[] toArray(Collection collection) {
        return CollectionToArray.toArray(collection);
    }

    /** Fills array when it is large enough (null after the last element), else a new array of its type. */
    public static Object[] toTypedArray(Collection collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }
}
