// Stand-in for Compose runtime's SlotReader: its position, the current group and where that group ends.
package unnamed;

public final class SlotCursor {
    public int currentGroup;
    public int currentEnd;
}
