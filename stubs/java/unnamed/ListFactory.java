// Stand-in for Kotlin's listOf(element): an immutable list of one element.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListFactory {
    public static List singletonListOf(Object element) {
        return Collections.singletonList(element);
    }
}
