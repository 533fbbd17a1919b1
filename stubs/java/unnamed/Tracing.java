// Stand-in for AndroidX Tracing's Trace: whether system tracing is on, and trace counters.
package unnamed;

import android.os.Build;

public final class Tracing {
    /** android.os.Trace.isEnabled from API 29; earlier releases report tracing as off. */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && android.os.Trace.isEnabled();
    }

    /** Records the value of a named trace counter (android.os.Trace.setCounter, API 29 and above). */
    public static void traceCounter(String name, int value) {
        if (Build.VERSION.SDK_INT >= 29) {
            android.os.Trace.setCounter(name, value);
        }
    }
}
