// Stand-in for AndroidX Activity's SystemBarStyle as SystemBarStyle.auto(lightScrim, darkScrim) builds it: scrim colours for light and dark themes, the theme told by detectDarkMode.
package unnamed;

import android.app.UiModeManager;
import android.graphics.Color;

public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    /** auto() leaves the night mode to the system (MODE_NIGHT_AUTO). */
    public final int nightMode = UiModeManager.MODE_NIGHT_AUTO;
    public final DarkThemeDetector detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, DarkThemeDetector detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int getScrim(boolean isDark) {
        return isDark ? this.darkScrim : this.lightScrim;
    }

    /** From API 29 the system enforces the bar contrast itself in auto mode, so the bar stays transparent. */
    public int getScrimWithEnforcedContrast(boolean isDark) {
        if (this.nightMode == UiModeManager.MODE_NIGHT_AUTO) {
            return Color.TRANSPARENT;
        }
        return isDark ? this.darkScrim : this.lightScrim;
    }
}
