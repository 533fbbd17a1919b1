// Stand-in for Compose runtime's ChangeList: the recorded operations.
package unnamed;

public final class ChangeList {
    public final OperationStack operations = new OperationStack();
}
