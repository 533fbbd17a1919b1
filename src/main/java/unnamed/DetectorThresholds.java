package unnamed;

/**
 * Detector limits for one sensitivity. HIGH accepts weaker and shorter signals than BALANCED, and
 * BALANCED weaker ones than LOW. Accelerations are in g, times in ms, angles in degrees.
 */
public final class DetectorThresholds {
    /**
     * A magnitude below this counts as free fall. True free fall reads near 0 g; a tumbling phone
     * keeps some g, which a higher limit still accepts.
     */
    public final float freeFallG;
    /**
     * Low g must last this long without a break before it counts as free fall, so a hop or a
     * swing of the arm is ignored (110 ms is a drop of about 6 cm).
     */
    public final long freeFallMinMs;
    /**
     * Least free fall for a fall from height. From t = sqrt(2h / g): 350 ms is about 0.6 m,
     * 450 ms about 1.0 m and 550 ms about 1.5 m.
     */
    public final long heightFreeFallMs;
    /** Least peak that ends a free fall as an impact; a phone hitting the floor reads 3 g or more. */
    public final float impactG;
    /**
     * Least single-sample peak that opens a vehicle event at speed; potholes and slammed doors
     * stay around 3 g or below.
     */
    public final float vehicleImpactG;
    /** Stillness after the impact that counts as the person lying still; it must fit in the 6 s window. */
    public final long stillMs;
    /** Orientation change after the impact that counts as the phone ending up in another position. */
    public final float orientationDeg;
    /**
     * Least fall score. Any fall that passes the rejection rules scores at least 82, so BALANCED
     * and HIGH add no bar of their own and LOW asks for more (a strong peak, a turn or an altitude
     * drop besides stillness).
     */
    public final int fallScoreThreshold;
    /**
     * Least vehicle score. Any vehicle event that passes the rejection rules scores at least 85
     * (base 35, speed 25, drop or rebound 25), so HIGH adds no bar of its own and LOW asks for
     * more (stillness, a turn or a stronger peak).
     */
    public final int vehicleScoreThreshold;

    public DetectorThresholds(float freeFallG, long freeFallMinMs, long heightFreeFallMs, float impactG,
            float vehicleImpactG, long stillMs, float orientationDeg, int fallScoreThreshold,
            int vehicleScoreThreshold) {
        this.freeFallG = freeFallG;
        this.freeFallMinMs = freeFallMinMs;
        this.heightFreeFallMs = heightFreeFallMs;
        this.impactG = impactG;
        this.vehicleImpactG = vehicleImpactG;
        this.stillMs = stillMs;
        this.orientationDeg = orientationDeg;
        this.fallScoreThreshold = fallScoreThreshold;
        this.vehicleScoreThreshold = vehicleScoreThreshold;
    }

    public static DetectorThresholds forSensitivity(SensitivityLevel sensitivity) {
        switch (sensitivity) {
            case LOW:
                return new DetectorThresholds(0.30F, 140L, 550L, 3.0F, 6.0F, 3000L, 50.0F, 85, 95);
            case HIGH:
                return new DetectorThresholds(0.45F, 80L, 350L, 2.0F, 4.0F, 2000L, 30.0F, 65, 80);
            default:
                return new DetectorThresholds(0.35F, 110L, 450L, 2.5F, 5.0F, 2500L, 40.0F, 75, 85);
        }
    }
}
