// Stand-in for WorkManager's OneTimeWorkRequest.Builder and PeriodicWorkRequest.Builder.
package unnamed;

import androidx.work.Worker;

import java.util.UUID;

public final class WorkRequestBuilder {
    public final WorkSpecRecord workSpec;
    /** Set when the caller chose the backoff; WorkManager refuses that together with an idle-mode constraint. */
    public boolean backoffCriteriaSet;

    /** One-time work. */
    public WorkRequestBuilder(Class<? extends Worker> workerClass) {
        this.workSpec = new WorkSpecRecord(workerClass);
    }

    /** Periodic work, repeated every intervalMillis. */
    public WorkRequestBuilder(Class<? extends Worker> workerClass, long intervalMillis) {
        this(workerClass);
        this.workSpec.intervalMillis = intervalMillis;
    }

    public QueuedWorkRequest build() {
        if (backoffCriteriaSet && workSpec.constraints.requiresDeviceIdle) {
            throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
        }
        return new QueuedWorkRequest(UUID.randomUUID(), workSpec);
    }
}
