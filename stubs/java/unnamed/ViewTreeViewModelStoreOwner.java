// Stand-in for AndroidX Lifecycle's ViewTreeViewModelStoreOwner: the view model store owner set as a tag on a view or its nearest ancestor.
package unnamed;

import android.view.View;

public final class ViewTreeViewModelStoreOwner {
    public static Object get(View view) {
        return ViewTreeLifecycle.findTag(view, pt.ralvavia.sos.R.id.view_tree_view_model_store_owner);
    }
}
