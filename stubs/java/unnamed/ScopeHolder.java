// Stand-in for kotlinx.coroutines' CoroutineScope: holds the context its coroutines run in.
package unnamed;

public interface ScopeHolder {
    ContextElements getCoroutineContext();
}
