// Stand-in for WorkManager's Result.Retry: run the work again after its backoff delay.
package unnamed;

public final class WorkRetry extends WorkResult {
}
