// Stand-in for Compose UI's PointerIcon: the pointer style a node shows.
package unnamed;

public interface NodeStyle {
}
