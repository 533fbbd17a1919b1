// Stand-in for a bundled library's palette value, kept in DrawParams and handed back unchanged.
package unnamed;

public final class Palette {
}
