// Stand-in for Compose's PopupPositionProvider: places a popup next to its anchor. Sizes and the result pack x in the high and y in the low 32 bits.
package unnamed;

public interface PopupPlacement {
    long calculateOffset(IntBounds anchorBounds, long windowSize, LayoutDir layoutDirection, long popupContentSize);
}
