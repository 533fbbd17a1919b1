// Stand-in for Play services' ActivityRecognitionClient: runs calls against an in-process record of the active activity-update requests; it delivers no results itself.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityClient {
    /**
     * The requests Play services holds, by the PendingIntent that receives the results. Like
     * Play services' own record it outlives the client that made the request.
     */
    public static final Map<PendingIntent, ActivityRequest> activeRequests =
            Collections.synchronizedMap(new LinkedHashMap<>());

    public final Context context;
    /** The context's attribution tag, which the client's requests carry. */
    public final String contextTag;

    public ActivityClient(Context context) {
        this.context = context;
        this.contextTag = Build.VERSION.SDK_INT >= 30 ? context.getAttributionTag() : null;
    }

    /** Runs a call; kind 0 is a read and 1 a write, as in GoogleApi. */
    public void doCall(int kind, TaskCallBuilder call) {
        call.remoteCall.run(this);
    }
}
