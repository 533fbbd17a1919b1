// Stand-in for kotlinx.coroutines' systemProp(name, default, min, max) for ints: a system property with a default, checked against its range.
package unnamed;

public final class SystemProperties {
    /**
     * The int value of the system property name, or defaultValue when it is not set. defaultsMask
     * is Kotlin's default-argument mask of the original call; the one caller passes 12, which
     * leaves the range at its defaults 1..Integer.MAX_VALUE. A value that is not an int or lies
     * outside that range throws.
     */
    public static int intProperty(int defaultValue, int defaultsMask, String name) {
        int minValue = 1;
        int maxValue = Integer.MAX_VALUE;
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        int parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + name + "' should be in range "
                    + minValue + ".." + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
