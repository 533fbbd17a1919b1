// Stand-in for Compose's LazyLayoutPrefetchState: the host that runs prefetches, once attached, and the prefetch context.
package unnamed;

public final class PrefetchState {
    /** Null until a lazy layout attaches to this state. */
    public PrefetchHost host;
    public Object context;
}
