// Stand-in for a Compose modifier node told of each new interaction state.
package unnamed;

public interface StateEventNode {
    void onStateChange(InteractionState state);
}
