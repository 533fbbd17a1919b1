// Stand-in for Compose UI's default PointerIcon: the style used when none is set.
package unnamed;

public final class DefaultNodeStyle implements NodeStyle {
}
