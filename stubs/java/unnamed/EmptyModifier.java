// Stand-in for Compose UI's empty Modifier returned when a modifier does not apply.
package unnamed;

public final class EmptyModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {}
}
