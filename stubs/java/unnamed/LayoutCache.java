// Stand-in for Compose UI's TextLayoutResult kept with a text substitution: the cached layout of the shown text.
package unnamed;

public final class LayoutCache {
}
