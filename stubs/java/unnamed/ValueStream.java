// Stand-in for kotlinx.coroutines' Flow as a type: a source of values that a collector collects.
package unnamed;

public interface ValueStream {
}
