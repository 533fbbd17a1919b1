// Stand-in for kotlinx.coroutines' FlowCollector as a type: what a stream's values go to; no member of it is called.
package unnamed;

public interface StreamCollector {
}
