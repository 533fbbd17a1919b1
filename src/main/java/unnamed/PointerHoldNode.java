/*
 * Pointer-input node that hands events and cancellation to a PointerInputDelegate it owns, stores
 * in pressed whether the latest interaction state is active, and widens its touch area.
 */
package unnamed;

public final class PointerHoldNode extends DelegatingNodeBase
        implements PointerInputHandlerNode, StateEventNode, ObservingNode {
    public boolean pressed;
    public ValueProvider sourceFactory;
    public final PointerInputDelegate delegate;

    public PointerHoldNode(ValueProvider sourceFactory) {
        this.sourceFactory = sourceFactory;
        // The handler is an IndexedLambda over this node and is passed to the delegate as its
        // third argument.
        IndexedLambda handler = new IndexedLambda(3, this);

        PointerInputDelegate delegate = new PointerInputDelegate(null, null, handler);
        // delegate() registers the delegate with the node base, and the field keeps it for the
        // forwarding methods below.
        this.delegate(delegate);
        this.delegate = delegate;
    }

    @Override
    public final void onPointerEvent(PointerEventData event, PointerPassKind pass, long bounds) {
        this.delegate.onPointerEvent(event, pass, bounds);
    }

    @Override
    public final long touchBoundsExpansion() {
        int inset = 10;
        DensityScope density = NodeHelpers.requireLayoutNode(this).density;

        // Insets of 10 and 40 are each converted with the layout node's density.roundToPx and
        // packed in the order 10, 40, 10, 40.
        return TouchBounds.pack(density.roundToPx(inset), density.roundToPx(40), density.roundToPx(inset), density.roundToPx(40));
    }

    @Override
    public final void onStateChange(InteractionState state) {
        this.pressed = state.isActive();
    }

    @Override
    public final void onCancelPointerInput() {
        this.delegate.onCancelPointerInput();
    }
}
