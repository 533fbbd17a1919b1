package unnamed;

/**
 * One accelerometer reading as the detector sees it: acceleration in g, gyroscope magnitude in
 * rad/s, the current speed and the highest speed of the last 12 s in m/s, the classified
 * activity and the barometric altitude drop in metres.
 */
public final class DetectorSample {
    public final long elapsedMs;
    public final float x;
    public final float y;
    public final float z;
    public final float rotationRate;
    public final float speedMps;
    public final float speedBeforeMps;
    public final ActivityType activity;
    public final float altitudeDrop;

    public DetectorSample(long elapsedMs, float x, float y, float z, float rotationRate, float speedMps,
            float speedBeforeMps, ActivityType activity, float altitudeDrop) {
        this.elapsedMs = elapsedMs;
        this.x = x;
        this.y = y;
        this.z = z;
        this.rotationRate = rotationRate;
        this.speedMps = speedMps;
        this.speedBeforeMps = speedBeforeMps;
        this.activity = activity;
        this.altitudeDrop = altitudeDrop;
    }
}
