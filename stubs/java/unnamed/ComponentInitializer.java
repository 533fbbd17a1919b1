// Stand-in for AndroidX Startup's Initializer: creates one component after the initializers it depends on.
package unnamed;

import android.content.Context;
import java.util.List;

public interface ComponentInitializer {
    Object create(Context context);

    /** The initializer classes that must run first. */
    List dependencies();
}
