// Stand-in for kotlinx.coroutines' SharedFlow: hands its values to a collector.
package unnamed;

public interface SharedStream {
    void collect(StreamCollector collector);
}
