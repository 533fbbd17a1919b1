// Stand-in for Compose's LazyLayoutPrefetchState.PrefetchHandle: the handle of one requested item prefetch.
package unnamed;

public interface PrefetchHandleApi {
}
