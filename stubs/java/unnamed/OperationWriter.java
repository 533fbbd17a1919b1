// Stand-in for Compose runtime's WriteScope.setObject: writes an object argument of the operation pushed last.
package unnamed;

public final class OperationWriter {
    public static void setObjectArg(OperationStack operations, int index, Object value) {
        Operation top = operations.ops[operations.opCount - 1];
        operations.objectArgs[operations.objectArgCount - top.objectsCount + index] = value;
    }
}
