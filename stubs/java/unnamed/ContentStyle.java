// Stand-in for Compose animation's content transform: how content enters and leaves.
package unnamed;

public interface ContentStyle {
}
