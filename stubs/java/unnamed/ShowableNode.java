// Stand-in for the Compose modifier node that shows a ShowableSource; the source can be swapped on update.
package unnamed;

public final class ShowableNode extends ElementNode {
    public ShowableSource source;

    public ShowableNode(ShowableSource source) {
        this.source = source;
    }
}
