// Stand-in for Compose foundation's magnifier modifier element: the source-center function, the size callback and the platform factory it was built with.
package unnamed;

public final class MagnifierModifier {
    public final UnaryFunction sourceCenter;
    public final UnaryFunction onSizeChanged;
    public final MagnifierPlatform platform;

    public MagnifierModifier(UnaryFunction sourceCenter, UnaryFunction onSizeChanged, MagnifierPlatform platform) {
        this.sourceCenter = sourceCenter;
        this.onSizeChanged = onSizeChanged;
        this.platform = platform;
    }
}
