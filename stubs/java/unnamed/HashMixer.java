// Stand-in for the data-class hashCode helpers: add a field's hash to the running hash, then multiply.
package unnamed;

public final class HashMixer {
    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
