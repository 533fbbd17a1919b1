// Stand-in for a Kotlin lambda class of Compose foundation (kind picks the lambda): the lambda that calls the captured function and returns its value.
package unnamed;

public final class IndexedFunction implements UnaryFunction {
    public final int kind;
    public final NullaryFunction function;

    public IndexedFunction(int kind, NullaryFunction function) {
        this.kind = kind;
        this.function = function;
    }

    /** The receiver (the Density scope) is not needed to ask the captured function. */
    @Override
    public Object invoke(Object receiver) {
        return function.invoke();
    }
}
