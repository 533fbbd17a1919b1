// Stand-in for Compose's PrefetchHandleProvider: owns the prefetch scheduler and composes and measures a requested item ahead of time.
package unnamed;

public interface PrefetchHost {
    /** The PrefetchScheduler that queues this host's requests. */
    Object getScheduler();

    void execute(PrefetchRequest request);
}
