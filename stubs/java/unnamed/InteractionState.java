// Stand-in for a Compose interaction state: whether the interaction (a press) is active.
package unnamed;

public final class InteractionState {
    public final boolean active;

    public InteractionState(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
