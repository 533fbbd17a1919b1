// Stand-in for Compose runtime's Composer.Companion: its Empty marker (the same object as RememberSentinel.empty).
package unnamed;

public final class ComposerDefaults {
    public static final EmptyMarker EMPTY = RememberSentinel.empty;
}
