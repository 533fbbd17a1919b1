// Stand-in for the pre-API 28 implementation that TaggedHolder(18, …) picks; it keeps the code it is built with.
package unnamed;

public final class LegacyVariant {
    public final int code;

    public LegacyVariant(int code) {
        this.code = code;
    }
}
