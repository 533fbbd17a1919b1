// Stand-in for Compose runtime's Downs operation: one object, the array of nodes to go down into.
package unnamed;

public final class PendingObjectsOperation extends Operation {
    public static final PendingObjectsOperation INSTANCE = new PendingObjectsOperation();

    private PendingObjectsOperation() {
        super(0, 1);
    }
}
