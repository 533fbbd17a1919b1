// Stand-in for Play services' ActivityRecognitionRequest: what a client asks activity updates with.
package unnamed;

import android.os.WorkSource;

public final class ActivityRequest {
    public final long intervalMillis;
    public final boolean triggerUpdate;
    public final WorkSource workSource;
    public final String tag;
    public final int[] nonDefaultActivities;
    public final boolean requestSensorData;
    /** The requesting context's attribution tag; the client sets it before the call. */
    public String contextTag;
    public final long maxReportLatencyMs;
    public final String accountType;

    public ActivityRequest(long intervalMillis, boolean triggerUpdate, WorkSource workSource, String tag,
            int[] nonDefaultActivities, boolean requestSensorData, String contextTag, long maxReportLatencyMs,
            String accountType) {
        this.intervalMillis = intervalMillis;
        this.triggerUpdate = triggerUpdate;
        this.workSource = workSource;
        this.tag = tag;
        this.nonDefaultActivities = nonDefaultActivities;
        this.requestSensorData = requestSensorData;
        this.contextTag = contextTag;
        this.maxReportLatencyMs = maxReportLatencyMs;
        this.accountType = accountType;
    }
}
