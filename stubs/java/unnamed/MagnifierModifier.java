// Stand-in for Compose foundation's magnifier modifier element: the source-center function, the size callback and the platform factory it was built with.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MagnifierModifier {
    public final Function1 sourceCenter;
    public final Function1 onSizeChanged;
    public final MagnifierPlatform platform;

    public MagnifierModifier(Function1 sourceCenter, Function1 onSizeChanged, MagnifierPlatform platform) {
        this.sourceCenter = sourceCenter;
        this.onSizeChanged = onSizeChanged;
        this.platform = platform;
    }
}
