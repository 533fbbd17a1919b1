// Stand-in for the kotlinx.coroutines CoroutineContext a dispatcher is handed with each block; the dispatchers here read nothing from it.
package unnamed;

public interface DispatchContext {
}
