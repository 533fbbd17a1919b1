// Stand-in for Compose runtime's Operations: a stack of operations with their int and object arguments in flat arrays.
package unnamed;

import java.util.Arrays;

public final class OperationStack {
    public Operation[] ops = new Operation[16];
    public int opCount;
    public int[] intArgs = new int[16];
    public int intArgCount;
    public Object[] objectArgs = new Object[16];
    public int objectArgCount;

    /** Pushes op and reserves its arguments, which the caller then writes. */
    public void push(Operation op) {
        if (opCount == ops.length) {
            ops = Arrays.copyOf(ops, opCount * 2);
        }
        if (intArgCount + op.intsCount > intArgs.length) {
            intArgs = Arrays.copyOf(intArgs, Math.max(intArgs.length * 2, intArgCount + op.intsCount));
        }
        if (objectArgCount + op.objectsCount > objectArgs.length) {
            objectArgs = Arrays.copyOf(objectArgs, Math.max(objectArgs.length * 2, objectArgCount + op.objectsCount));
        }
        ops[opCount++] = op;
        intArgCount += op.intsCount;
        objectArgCount += op.objectsCount;
    }
}
