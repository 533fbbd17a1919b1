// Stand-in for Compose UI's SuspendingPointerInputModifierNode: keeps its keys and pointer input handler, and the latest pointer event for the handler to read.
package unnamed;

public final class PointerInputDelegate extends ElementNode {
    public final Object key1;
    public final Object key2;
    public final Object handler;
    public PointerEventData currentEvent;
    public PointerPassKind currentPass;
    public long bounds;

    public PointerInputDelegate(Object key1, Object key2, Object handler) {
        this.key1 = key1;
        this.key2 = key2;
        this.handler = handler;
    }

    public void onPointerEvent(PointerEventData event, PointerPassKind pass, long bounds) {
        this.currentEvent = event;
        this.currentPass = pass;
        this.bounds = bounds;
    }

    /** The gesture is over: no event is current any more. */
    public void onCancelPointerInput() {
        this.currentEvent = null;
        this.currentPass = null;
    }
}
