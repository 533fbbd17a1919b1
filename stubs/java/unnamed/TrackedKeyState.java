// Stand-in for Compose animation's MutableTransitionState: a transition state whose target key is tracked over time.
package unnamed;

public final class TrackedKeyState implements KeyState {
}
