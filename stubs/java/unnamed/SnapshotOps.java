// Stand-in for Compose's Snapshot companion: the thread's current snapshot and reads made without observation.
package unnamed;

public final class SnapshotOps {
    private static final ThreadLocal<SnapshotScope> CURRENT = new ThreadLocal<>();

    /** The snapshot current on this thread, or null. */
    public static SnapshotScope currentSnapshot() {
        return CURRENT.get();
    }

    /**
     * Stops the snapshot's read observer until restoreNonObservable. Without a snapshot, a new
     * one without observer becomes current. Returns the snapshot now current.
     */
    public static SnapshotScope makeCurrentNonObservable(SnapshotScope snapshot) {
        if (snapshot != null) {
            snapshot.observer = null;
            return snapshot;
        }
        SnapshotScope unobserved = new SnapshotScope(null);
        CURRENT.set(unobserved);
        return unobserved;
    }

    /** Undoes makeCurrentNonObservable: the observer comes back, or the thread has no snapshot again. */
    public static void restoreNonObservable(SnapshotScope snapshot, SnapshotScope previous, Object readObserver) {
        if (snapshot != null) {
            snapshot.observer = readObserver;
        } else if (CURRENT.get() == previous) {
            CURRENT.set(null);
        }
    }
}
