// Stand-in for Compose UI's ObserverModifierNode: marks a node that observes state reads.
package unnamed;

public interface ObservingNode {
}
