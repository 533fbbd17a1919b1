// Stand-in for Compose's per-item prefetch info: the item index and the layout it is prefetched for.
package unnamed;

public final class ItemPrefetchInfo {
    public final int index;
    public final MeasureResultInfo info;

    public ItemPrefetchInfo(int index, MeasureResultInfo info) {
        this.index = index;
        this.info = info;
    }
}
