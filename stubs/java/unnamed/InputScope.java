// Stand-in for Compose foundation's text field state: the text input the key events edit.
package unnamed;

public interface InputScope {
}
