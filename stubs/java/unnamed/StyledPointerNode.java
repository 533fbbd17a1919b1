// Stand-in for Compose UI's pointer hover icon node: its styles, the mapper from key to style, the current key, and whether the shown style must be refreshed.
package unnamed;

public final class StyledPointerNode extends ElementNode {
    public NodeStyle initialStyle;
    public NodeStyle baseStyle;
    public NodeStyle currentStyle;
    public Mapper mapper;
    public StyleKey styleKey;
    public boolean styleInvalidated;

    /** Marks the shown style out of date. */
    public void invalidateStyle() {
        this.styleInvalidated = true;
    }
}
