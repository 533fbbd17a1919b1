// Stand-in for kotlinx.coroutines' FlowCollector: receives each value of a stream.
package unnamed;

public interface StreamCollector {
    void emit(Object value);
}
