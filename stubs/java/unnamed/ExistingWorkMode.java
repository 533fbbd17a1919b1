// Stand-in for WorkManager's ExistingWorkPolicy: what enqueueing unique work does when unfinished work of that name exists.
package unnamed;

public enum ExistingWorkMode {
    /** Keep the existing work and drop the new request. */
    KEEP,
    /** Cancel the existing work and enqueue the new request. */
    REPLACE
}
