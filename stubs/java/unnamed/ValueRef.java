// Stand-in for Kotlin's Ref.ObjectRef: a mutable reference shared between a function and the objects it creates.
package unnamed;

public final class ValueRef {
    public Object element;
}
