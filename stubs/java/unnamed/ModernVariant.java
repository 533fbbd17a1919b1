// Stand-in for the API 28+ implementation that TaggedHolder(18, …) picks; it keeps the code it is built with.
package unnamed;

public final class ModernVariant {
    public final int code;

    public ModernVariant(int code) {
        this.code = code;
    }
}
