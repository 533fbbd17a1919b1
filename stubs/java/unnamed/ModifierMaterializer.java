// Stand-in for Compose UI's materializeModifier: expands composed modifier elements; this stand-in has none, so the modifier stays as it is.
package unnamed;

public final class ModifierMaterializer {
    public static UiModifier materialize(ComposeRecorder composer, UiModifier modifier) {
        return modifier;
    }
}
