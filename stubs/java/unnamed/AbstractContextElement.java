// Stand-in for Kotlin's AbstractCoroutineContextElement: a context element registered under a given key.
package unnamed;

public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    protected AbstractContextElement(ContextKey key) {
        this.key = key;
    }
}
