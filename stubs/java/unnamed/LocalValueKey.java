// Stand-in for Compose runtime's CompositionLocal: the key of a value provided down the composition.
package unnamed;

public final class LocalValueKey {
    public final String name;

    public LocalValueKey(String name) {
        this.name = name;
    }
}
