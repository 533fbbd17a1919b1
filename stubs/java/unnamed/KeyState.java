// Stand-in for Compose animation's transition state: the target key content is shown for.
package unnamed;

public interface KeyState {
}
