// Stand-in for a bundled library's font value, kept in DrawParams and handed back unchanged.
package unnamed;

public final class FontSpec {
}
