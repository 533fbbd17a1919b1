// Stand-in for WorkManager's Result.Success: the work is done.
package unnamed;

public final class WorkSuccess extends WorkResult {
}
