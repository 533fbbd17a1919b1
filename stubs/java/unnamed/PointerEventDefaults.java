// Stand-in for Compose UI's EmptyPointerEvent: a pointer event with no changes.
package unnamed;

import java.util.Collections;

public final class PointerEventDefaults {
    public static final PointerEventData EMPTY = new PointerEventData(Collections.emptyList());
}
