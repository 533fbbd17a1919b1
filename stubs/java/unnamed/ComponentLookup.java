// Stand-in for Hilt's EntryPoints.get: the component behind a holder, for the caller to cast to the entry point it needs.
package unnamed;

public final class ComponentLookup {
    /** A ComponentHolder is unwrapped to the component it holds; any other component is returned as it is. */
    public static Object lookup(Object component) {
        if (component instanceof ComponentHolder) {
            return lookup(((ComponentHolder) component).component());
        }
        return component;
    }
}
