/*
 * Creates a ShowableNode for a source and, on update, points an existing node at the new source
 * instead of rebuilding it.
 */
package unnamed;

final class ModifierElement extends NodeElement {
    public final ShowableSource source;

    public ModifierElement(ShowableSource source) {
        this.source = source;
    }

    @Override // unnamed.NodeElement
    public final ElementNode create() {
        return new ShowableNode(this.source);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierElement)) {
            return false;
        }
        // Equality compares the source by reference, so equal elements always share one source and
        // therefore the same hashCode.
        return source == ((ModifierElement) obj).source;
    }

    @Override // unnamed.NodeElement
    public final void update(ElementNode node) {
        // Assumes the node came from create; any other node type throws ClassCastException.
        ShowableNode showableNode = (ShowableNode) node;
        showableNode.source = source;
    }

    @Override
    public final int hashCode() {
        return source.hashCode();
    }
}
