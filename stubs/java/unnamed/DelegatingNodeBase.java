// Stand-in for Compose UI's DelegatingNode: a modifier node that hands work to the nodes it delegates to.
package unnamed;

import java.util.ArrayList;

public abstract class DelegatingNodeBase extends ElementNode {
    public final ArrayList delegates = new ArrayList();

    /** Adds node to this node's delegates and returns it. */
    public ElementNode delegate(ElementNode node) {
        delegates.add(node);
        return node;
    }
}
