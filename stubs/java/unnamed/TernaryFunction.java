// Stand-in for Kotlin's Function3: a function of three arguments.
package unnamed;

public interface TernaryFunction {
    Object invoke(Object first, Object second, Object third);
}
