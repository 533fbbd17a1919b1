// Stand-in for Kotlin's Iterable.toSet(): a read-only set of the elements in iteration order.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class IterableUtils {
    public static <T> Set<T> toSet(Iterable<? extends T> elements) {
        Set<T> set = new LinkedHashSet<>();
        for (T element : elements) {
            set.add(element);
        }
        return Collections.unmodifiableSet(set);
    }
}
