// Stand-in for Compose UI's SoftwareKeyboardController: shows and hides the on-screen keyboard.
package unnamed;

public interface KeyboardController {
}
