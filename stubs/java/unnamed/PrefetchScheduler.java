// Stand-in for Compose's PrefetchScheduler: queues prefetch requests to run when there is time.
package unnamed;

public interface PrefetchScheduler {
    void schedule(PrefetchRequest request);
}
