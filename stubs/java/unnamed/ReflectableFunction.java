// Stand-in for Kotlin's KFunction: marks a function that refers to a named declaration.
package unnamed;

public interface ReflectableFunction {
}
