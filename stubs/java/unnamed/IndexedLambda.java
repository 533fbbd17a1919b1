// Stand-in for a Kotlin lambda class of Compose (kind picks the lambda body): keeps the kind and the value it captured.
package unnamed;

public final class IndexedLambda {
    public final int kind;
    public final Object captured;

    public IndexedLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }
}
