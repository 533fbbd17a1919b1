package unnamed;

/**
 * A stored location fix with the elapsedRealtime at which the tracker received it.
 */
public final class LocationSample {
    public final long elapsedMs;
    public final LocationFix location;

    public LocationSample(long elapsedMs, LocationFix location) {
        this.elapsedMs = elapsedMs;
        this.location = location;
    }
}
