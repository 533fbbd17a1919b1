// Stand-in for WorkManager's WorkSpec: what to run (worker class, input) and how (constraints, backoff, period).
package unnamed;

import androidx.work.Worker;

import java.util.Collections;

public final class WorkSpecRecord {
    public final Class<? extends Worker> workerClass;
    public Data input = new Data(Collections.emptyMap());
    public WorkConstraints constraints = WorkConstraints.NONE;
    public BackoffMode backoffPolicy = BackoffMode.EXPONENTIAL;
    /** WorkManager's default backoff delay, 30 s. */
    public long backoffDelayMillis = 30_000L;
    /** The repeat interval of periodic work; 0 for one-time work. */
    public long intervalMillis;

    public WorkSpecRecord(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }
}
