/*
 * Enumerates three event kinds: FALL, FALL_FROM_HEIGHT and VEHICLE_IMPACT.
 */
package unnamed;

public enum FallEventType {
    FALL,
    FALL_FROM_HEIGHT,
    VEHICLE_IMPACT
}
