// Stand-in for WorkManager's WorkRequest and its WorkInfo: one request and where it stands in WorkScheduler.
package unnamed;

import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

public final class QueuedWorkRequest {
    /** WorkInfo.State, as far as WorkScheduler goes. */
    public enum State { ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED }

    public final UUID id;
    public final WorkSpecRecord workSpec;
    public volatile State state = State.ENQUEUED;
    /** Runs since the last success of periodic work (or since enqueueing one-time work). */
    public volatile int runAttemptCount;
    /** What the latest run returned; null before a run, or when the worker threw. */
    public volatile WorkResult lastResult;
    /** The scheduled next run, guarded by WorkScheduler. */
    ScheduledFuture<?> nextRun;

    public QueuedWorkRequest(UUID id, WorkSpecRecord workSpec) {
        this.id = id;
        this.workSpec = workSpec;
    }

    public boolean isFinished() {
        return state == State.SUCCEEDED || state == State.FAILED || state == State.CANCELLED;
    }
}
