// Stand-in for Compose's VelocityTracker1D: the velocity along one axis from timed positions.
package unnamed;

import java.util.ArrayList;

public final class AxisVelocityTracker {
    /** Samples older than this, counted back from the newest, do not count. */
    private static final long HORIZON_MS = 100L;

    private final ArrayList<Long> times = new ArrayList<>();
    private final ArrayList<Float> positions = new ArrayList<>();

    public void addDataPoint(long timeMillis, float position) {
        times.add(timeMillis);
        positions.add(position);
    }

    /**
     * Units per second from the oldest to the newest sample within the horizon, limited to
     * plus or minus maximumVelocity; 0 with fewer than two samples or no time between them.
     */
    public float calculateVelocity(float maximumVelocity) {
        int last = times.size() - 1;
        if (last < 1) {
            return 0.0f;
        }
        long newest = times.get(last);
        int first = last;
        while (first > 0 && newest - times.get(first - 1) <= HORIZON_MS) {
            first--;
        }
        long elapsed = newest - times.get(first);
        if (elapsed <= 0L) {
            return 0.0f;
        }
        float velocity = (positions.get(last) - positions.get(first)) * 1000.0f / elapsed;
        return Math.max(-maximumVelocity, Math.min(maximumVelocity, velocity));
    }
}
