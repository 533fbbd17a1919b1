// Stand-in for WorkManager's androidx.work.WorkerParameters: what a worker is given when WorkScheduler builds it.
package androidx.work;

import unnamed.Data;

public final class WorkerParameters {
    /** The request's input data. */
    public final Data b;

    public WorkerParameters(Data input) {
        this.b = input;
    }
}
