// Stand-in for Compose UI's PointerInputModifierNode: a node that receives pointer events.
package unnamed;

public interface PointerInputHandlerNode {
    void onPointerEvent(PointerEventData event, PointerPassKind pass, long bounds);

    void onCancelPointerInput();

    /** How far, in pixels, touches outside the node's bounds still reach it (packed by TouchBounds.pack). */
    long touchBoundsExpansion();
}
