// Stand-in for Kotlin's list builders (listOf, toList, buildList).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class Lists {
    /** A read-only list of one element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** A read-only list of one element. */
    public static <T> List<T> copyOf(T element) {
        return Collections.singletonList(element);
    }

    /** A read-only copy of the items, as Kotlin's `toList()`. */
    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return Collections.unmodifiableList(new ArrayList<T>(items));
    }

    public static ListBuilder newListBuilder() {
        return new ListBuilder();
    }

    public static List build(ListBuilder builder) {
        return builder.build();
    }
}
