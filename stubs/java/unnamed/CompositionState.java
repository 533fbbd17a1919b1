// Stand-in for the Compose runtime composition state read by the change recorder: its slot reader.
package unnamed;

public final class CompositionState {
    public SlotCursor reader;

    public CompositionState(SlotCursor reader) {
        this.reader = reader;
    }
}
