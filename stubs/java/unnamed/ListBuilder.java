// Stand-in for Kotlin's ListBuilder (buildList): collects elements, then is frozen into a read-only list.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListBuilder {
    public final ArrayList<Object> items = new ArrayList<>();

    public boolean add(Object element) {
        return items.add(element);
    }

    public List build() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
