// Stand-in for Compose runtime's change-list Operation: how many int and object arguments the operation takes.
package unnamed;

public abstract class Operation {
    public final int intsCount;
    public final int objectsCount;

    protected Operation(int intsCount, int objectsCount) {
        this.intsCount = intsCount;
        this.objectsCount = objectsCount;
    }
}
