// Stand-in for Kotlin's Array.contains: true when an element of the array equals the value (null matches null).
package unnamed;

import java.util.Objects;

public final class CollectionHelpers {
    public static <T> boolean contains(T[] array, T value) {
        for (T element : array) {
            if (Objects.equals(element, value)) {
                return true;
            }
        }
        return false;
    }
}
