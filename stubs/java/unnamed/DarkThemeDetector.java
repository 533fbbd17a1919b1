// Stand-in for the detectDarkMode lambda of AndroidX Activity's SystemBarStyle.auto (kind 14): whether the resources are in night mode.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class DarkThemeDetector {
    public final int kind;

    public DarkThemeDetector(int kind) {
        this.kind = kind;
    }

    public boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
