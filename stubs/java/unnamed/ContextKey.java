// Stand-in for Kotlin's CoroutineContext.Key: the key a context element is registered under. Keys compare by identity.
package unnamed;

public final class ContextKey {
    /** Tells the keys apart when printed. */
    public final int id;

    public ContextKey(int id) {
        this.id = id;
    }
}
