// Stand-in for Compose UI's FocusOwnerImpl: moves focus among the views under a root view.
package unnamed;

import android.view.View;

public final class FocusControllerImpl implements FocusController {
    public final View root;

    public FocusControllerImpl(View root) {
        this.root = root;
    }

    /**
     * direction as Compose's FocusDirection: 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down.
     * True when another view took focus.
     */
    public boolean moveFocus(int direction, boolean force) {
        int viewDirection;
        switch (direction) {
            case 1: viewDirection = View.FOCUS_FORWARD; break;
            case 2: viewDirection = View.FOCUS_BACKWARD; break;
            case 3: viewDirection = View.FOCUS_LEFT; break;
            case 4: viewDirection = View.FOCUS_RIGHT; break;
            case 5: viewDirection = View.FOCUS_UP; break;
            case 6: viewDirection = View.FOCUS_DOWN; break;
            default: return false;
        }
        View focused = root.findFocus();
        View next = (focused != null ? focused : root).focusSearch(viewDirection);
        return next != null && next.requestFocus(viewDirection);
    }
}
