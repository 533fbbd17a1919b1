// Stand-in for Compose runtime's AdvanceSlotsBy operation: one int, the distance to move forward.
package unnamed;

public final class SeekOperation extends Operation {
    public static final SeekOperation INSTANCE = new SeekOperation();

    private SeekOperation() {
        super(1, 0);
    }
}
