// Stand-in for AndroidX Activity's enableEdgeToEdge step (kind 0) that applies the bar styles to the activity's window with the current light or dark theme.
package unnamed;

import android.app.Activity;
import android.view.View;

public final class EdgeToEdgeController implements Runnable {
    public final EdgeToEdgeImpl impl;
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final Activity activity;
    public final View view;
    public final int kind;

    public EdgeToEdgeController(EdgeToEdgeImpl impl, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle,
            Activity activity, View view, int kind) {
        this.impl = impl;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean statusBarIsDark = this.statusBarStyle.detectDarkMode.invoke(this.view.getResources());
        boolean navigationBarIsDark = this.navigationBarStyle.detectDarkMode.invoke(this.view.getResources());
        // Unlike AndroidX's enableEdgeToEdge, which follows setUp with
        // impl.adjustLayoutInDisplayCutoutMode(window), this run sets no cutout mode.
        this.impl.setUp(this.statusBarStyle, this.navigationBarStyle, this.activity.getWindow(), this.view,
                statusBarIsDark, navigationBarIsDark);
    }
}
