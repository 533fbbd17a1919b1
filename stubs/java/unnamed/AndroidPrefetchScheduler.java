// Stand-in for Compose's AndroidPrefetchScheduler: queues requests and runs them when posted to the host view.
package unnamed;

import android.view.View;
import java.util.ArrayList;
import java.util.Comparator;

public final class AndroidPrefetchScheduler implements PrefetchScheduler, Runnable {
    public final ArrayList<PrioritizedRequest> requests = new ArrayList<>();
    /** True while a run is posted and has not started; a second post is not needed. */
    public boolean isScheduled;
    public final View hostView;

    public AndroidPrefetchScheduler(View hostView) {
        this.hostView = hostView;
    }

    @Override
    public void schedule(PrefetchRequest request) {
        requests.add(new PrioritizedRequest(0, request));
        if (!isScheduled) {
            isScheduled = true;
            hostView.post(this);
        }
    }

    /**
     * Runs every queued request, higher priority first and otherwise in queue order (the real
     * scheduler spreads them over frames; this one runs them at once).
     */
    @Override
    public void run() {
        isScheduled = false;
        ArrayList<PrioritizedRequest> queued = new ArrayList<>(requests);
        requests.clear();
        queued.sort(Comparator.comparingInt((PrioritizedRequest entry) -> entry.priority).reversed());
        for (PrioritizedRequest entry : queued) {
            entry.request.host.execute(entry.request);
        }
    }
}
