// Stand-in for Compose Foundation's KeyboardActions: the text field's actions for the IME keys, held by AppContainer's keyboard role.
package unnamed;

public final class ImeActions {
}
