// Stand-in for AndroidX Activity's hidden edge-to-edge view: on a configuration change (such as a light/dark switch) it applies the bar styles again.
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class EdgeToEdgeOverlay extends View {
    public final EdgeToEdgeController controller;

    public EdgeToEdgeOverlay(EdgeToEdgeController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.controller.run();
    }
}
