// Stand-in for AndroidX WindowInsetsControllerCompat.Impl30: the insets controller of a view on API 30 and above.
package unnamed;

import android.view.View;

public final class ViewControllerApi30 {
    public final int kind;
    public View view;

    public ViewControllerApi30(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
