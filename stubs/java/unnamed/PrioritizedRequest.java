// Stand-in for Compose's queued prefetch entry: a request and its priority (1 urgent, 0 not).
package unnamed;

public final class PrioritizedRequest {
    public final int priority;
    public final PrefetchRequest request;

    public PrioritizedRequest(int priority, PrefetchRequest request) {
        this.priority = priority;
        this.request = request;
    }
}
