// Stand-in for Compose's Snapshot as seen by a state read: the read observer that records what is read.
package unnamed;

public final class SnapshotScope {
    /** Told of each state read; null records nothing. */
    public Object observer;

    public SnapshotScope(Object observer) {
        this.observer = observer;
    }

    public Object readObserver() {
        return observer;
    }
}
