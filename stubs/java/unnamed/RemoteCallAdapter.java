// Stand-in for Play services' activity-recognition remote calls: what the client runs against Play services' record of activity-update requests.
package unnamed;

import android.app.PendingIntent;

/**
 * kind 18 asks for activity updates (request, PendingIntent); kind 19 removes the updates sent to
 * the PendingIntent.
 */
public final class RemoteCallAdapter {
    public final int kind;
    public final ActivityRequest request;
    public final PendingIntent pendingIntent;

    public RemoteCallAdapter(int kind, ActivityRequest request, PendingIntent pendingIntent) {
        this.kind = kind;
        this.request = request;
        this.pendingIntent = pendingIntent;
    }

    public void run(ActivityClient client) {
        switch (this.kind) {
            case 18:
                ActivityClient.activeRequests.put(Preconditions.checkNotNull(this.pendingIntent),
                        Preconditions.checkNotNull(this.request));
                break;
            case 19:
                ActivityClient.activeRequests.remove(Preconditions.checkNotNull(this.pendingIntent));
                break;
            default:
                throw new IllegalStateException("unknown remote call " + this.kind);
        }
    }
}
