// Stand-in for Compose runtime's RemoveNode operation: two ints, the index and the count.
package unnamed;

public final class RemoveOperation extends Operation {
    public static final RemoveOperation INSTANCE = new RemoveOperation();

    private RemoveOperation() {
        super(2, 0);
    }
}
