// Stand-in for AndroidX WindowInsetsControllerCompat.Impl20: the insets controller of a view below API 30.
package unnamed;

import android.view.View;

public final class ViewControllerLegacy {
    public final int kind;
    public final View view;

    public ViewControllerLegacy(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
