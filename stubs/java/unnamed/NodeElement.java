// Stand-in for Compose UI's ModifierNodeElement: creates the node of a modifier and updates an existing one to match.
package unnamed;

public abstract class NodeElement {
    public abstract ElementNode create();

    public abstract void update(ElementNode node);
}
