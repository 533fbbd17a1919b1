// Stand-in for Compose UI's PointerIcon.Default holder.
package unnamed;

public final class NodeStyleDefaults {
    public static final DefaultNodeStyle NONE = new DefaultNodeStyle();
}
