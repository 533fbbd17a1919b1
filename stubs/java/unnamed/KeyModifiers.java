// Stand-in for Compose UI's KeyInputModifierKt: Modifier.onKeyEvent.
package unnamed;

public final class KeyModifiers {
    public static ModifierChain onKeyEvent(ModifierChain modifier, Mapper onKeyEvent) {
        return new KeyEventModifier(modifier, onKeyEvent);
    }
}
