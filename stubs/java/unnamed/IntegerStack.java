// Stand-in for Compose runtime's IntStack: a stack of ints.
package unnamed;

public final class IntegerStack {
}
