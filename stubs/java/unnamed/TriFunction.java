// Stand-in for Kotlin's Function3 (as Compose's composed-modifier factory calls it): a function of three arguments.
package unnamed;

public interface TriFunction {
    Object apply(Object first, Object second, Object third);
}
