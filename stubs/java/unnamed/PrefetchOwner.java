// Stand-in for Compose's LazyListState in its prefetch role: the last layout info and the prefetch state.
package unnamed;

public final class PrefetchOwner {
    /** Holds the latest MeasureResultInfo. */
    public final StateHolder layoutInfoState;
    public final PrefetchState prefetchState;
    /** Whether prefetch requests go ahead of other queued work. */
    public boolean prefetchUrgently;

    public PrefetchOwner(StateHolder layoutInfoState, PrefetchState prefetchState) {
        this.layoutInfoState = layoutInfoState;
        this.prefetchState = prefetchState;
    }
}
