// Stand-in for a Kotlin lambda class of Compose foundation (kind picks the lambda): the lambda that calls the captured function and returns its value.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedFunction implements Function1 {
    public final int kind;
    public final Function0 function;

    public IndexedFunction(int kind, Function0 function) {
        this.kind = kind;
        this.function = function;
    }

    /** The receiver (the Density scope) is not needed to ask the captured function. */
    @Override
    public Object invoke(Object receiver) {
        return function.invoke();
    }
}
