// Stand-in for AndroidX Activity's EdgeToEdgeApi35: from API 35 the system draws the bars transparent itself, so only contrast and icon colours are set.
package unnamed;

import android.app.UiModeManager;
import android.view.View;
import android.view.Window;

public class EdgeToEdgeImplApi35 extends EdgeToEdgeImplApi30 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        drawBehindSystemBars(window, view);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(navigationBarStyle.nightMode == UiModeManager.MODE_NIGHT_AUTO);
        setLightBars(window, view, !statusBarIsDark, !navigationBarIsDark);
    }
}
