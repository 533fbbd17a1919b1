// Stand-in for AndroidX Lifecycle's ViewTreeLifecycleOwner: the lifecycle owner set as a tag on a view or its nearest ancestor.
package unnamed;

import android.view.View;
import android.view.ViewParent;

public final class ViewTreeLifecycle {
    public static Object get(View view) {
        return findTag(view, pt.ralvavia.sos.R.id.view_tree_lifecycle_owner);
    }

    /** The tag with this id on the view or, when it has none, on the nearest ancestor that has one. */
    public static Object findTag(View view, int id) {
        View current = view;
        while (current != null) {
            Object tag = current.getTag(id);
            if (tag != null) {
                return tag;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
