// Stand-in for Compose runtime's MoveNode operation: three ints, from, to and count.
package unnamed;

public final class MoveOperation extends Operation {
    public static final MoveOperation INSTANCE = new MoveOperation();

    private MoveOperation() {
        super(3, 0);
    }
}
