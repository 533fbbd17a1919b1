// Stand-in for Compose's Velocity: x and y in pixels per second packed as the float bits of one long (x high, y low).
package unnamed;

public final class VelocityValues {
    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static String describe(long packed) {
        return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
    }
}
