// Stand-in for Kotlin's collection helpers (CollectionsKt, SetsKt): lastOrNull, first, setOf.
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public final class CollectionUtils {
    /** The last element in iteration order, or null when there is none. */
    public static <T> T lastOrNull(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        T last = null;
        while (iterator.hasNext()) {
            last = iterator.next();
        }
        return last;
    }

    public static <T> T first(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The distinct elements in argument order. */
    public static <T> Set<T> setOf(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
