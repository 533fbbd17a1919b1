// Stand-in for AndroidX Activity's EdgeToEdge: the default navigation bar scrims and the implementation picked once per process.
package unnamed;

import android.graphics.Color;

public final class EdgeToEdge {
    public static final int DefaultLightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int DefaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    public static EdgeToEdgeImpl Impl;
}
