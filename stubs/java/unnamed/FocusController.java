// Stand-in for Compose UI's FocusManager: moves input focus.
package unnamed;

public interface FocusController {
}
