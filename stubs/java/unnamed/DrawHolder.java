// Stand-in for a bundled library's holder that owns one mutable parameter set (read by AppContainer's setters and getters).
package unnamed;

public final class DrawHolder {
    public final DrawParams params = new DrawParams();
}
