// Stand-in for Compose UI's Modifier: a chain of modifier elements; each link holds the chain before it and one element.
package unnamed;

public final class UiModifier {
    public final UiModifier outer;
    public final Object element;

    public UiModifier(UiModifier outer, Object element) {
        this.outer = outer;
        this.element = element;
    }
}
