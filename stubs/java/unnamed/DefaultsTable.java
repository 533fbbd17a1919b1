// Stand-in for the library table of defaults that DefaultsHolder builds once; it keeps the kind number it is built with.
package unnamed;

public final class DefaultsTable {
    public final int kind;

    public DefaultsTable(int kind) {
        this.kind = kind;
    }
}
