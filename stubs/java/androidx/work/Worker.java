// Stand-in for WorkManager's androidx.work.Worker: a unit of background work that WorkScheduler builds and runs off the main thread.
package androidx.work;

import android.content.Context;

import unnamed.WorkResult;

public abstract class Worker {
    /** The application context. */
    public final Context a;
    /** The parameters, with the input data. */
    public final WorkerParameters b;

    public Worker(Context context, WorkerParameters workerParams) {
        this.a = context;
        this.b = workerParams;
    }

    /** Runs on a background thread; the result says whether the work is done or retried. */
    public abstract WorkResult doWork();
}
