// Stand-in for Kotlin's Ref.IntRef: a mutable int shared between a function and the objects it creates.
package unnamed;

public final class PrimitiveRef {
    public int element;
}
