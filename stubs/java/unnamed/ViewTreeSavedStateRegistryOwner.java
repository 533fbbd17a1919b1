// Stand-in for AndroidX SavedState's ViewTreeSavedStateRegistryOwner: the saved state registry owner set as a tag on a view or its nearest ancestor.
package unnamed;

import android.view.View;

public final class ViewTreeSavedStateRegistryOwner {
    public static Object get(View view) {
        return ViewTreeLifecycle.findTag(view, pt.ralvavia.sos.R.id.view_tree_saved_state_registry_owner);
    }
}
