// Stand-in for Compose's popup positioning arithmetic along one axis.
package unnamed;

public final class PopupMath {
    /**
     * The popup's start coordinate: at the position when start-aligned, ending at it otherwise,
     * then moved back inside the window as far as it fits. A popup larger than the window starts
     * at 0. Window 100, popup 30: position 90 gives 70; not start-aligned, position 20 gives 0.
     */
    public static int alignedCoordinate(int position, int popupSize, int windowSize, boolean startAligned) {
        int start = startAligned ? position : position - popupSize;
        return Math.max(0, Math.min(start, windowSize - popupSize));
    }
}
