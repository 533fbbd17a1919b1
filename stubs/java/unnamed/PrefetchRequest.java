// Stand-in for Compose's HandleAndRequestImpl: one item to compose and measure ahead of time, and its handle.
package unnamed;

public final class PrefetchRequest implements PrefetchHandleApi {
    public final PrefetchHost host;
    public final int index;
    public final Object context;
    public final ItemPrefetchInfo itemInfo;
    /** The constraints to measure the item with; null measures nothing. */
    public ConstraintsValue constraints;

    public PrefetchRequest(PrefetchHost host, int index, Object context, ItemPrefetchInfo itemInfo) {
        this.host = host;
        this.index = index;
        this.context = context;
        this.itemInfo = itemInfo;
    }
}
