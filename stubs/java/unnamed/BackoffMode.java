// Stand-in for WorkManager's BackoffPolicy: EXPONENTIAL doubles the delay after each retry.
package unnamed;

public enum BackoffMode {
    EXPONENTIAL
}
