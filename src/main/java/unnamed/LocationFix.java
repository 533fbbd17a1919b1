package unnamed;

/**
 * A location fix as the alert message uses it: degrees, horizontal accuracy in metres and the
 * fix's wall-clock time.
 */
public final class LocationFix {
    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final long timeMillis;

    public LocationFix(double latitude, double longitude, float accuracy, long timeMillis) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.timeMillis = timeMillis;
    }
}
