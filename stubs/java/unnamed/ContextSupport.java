// Stand-in for kotlinx.coroutines' context.delay lookup: the element of a coroutine context that schedules delays.
package unnamed;

public final class ContextSupport {
    /** The key a context's delay element is registered under. */
    public static final ContextKey delayKey = new ContextKey(1);

    /** The context's element under delayKey, or null when it has none. */
    public static ContextElement lookup(ContextElements context) {
        return context.getElement(delayKey);
    }
}
