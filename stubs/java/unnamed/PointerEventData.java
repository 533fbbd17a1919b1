// Stand-in for Compose UI's PointerEvent: the pointer changes of one event.
package unnamed;

import java.util.List;

public final class PointerEventData {
    public final List changes;

    public PointerEventData(List changes) {
        this.changes = changes;
    }
}
