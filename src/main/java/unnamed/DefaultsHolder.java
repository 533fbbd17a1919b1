/*
 * Holds one shared DefaultsTable, built with argument 0 at class initialization.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final DefaultsTable defaults;

    static {
        defaults = new DefaultsTable(0);
    }
}
