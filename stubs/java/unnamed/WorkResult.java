// Stand-in for WorkManager's ListenableWorker.Result: what a worker's doWork returns.
package unnamed;

public abstract class WorkResult {
}
