/*
 * Wraps one ContextElements value and returns it as its coroutine context; toString shows that
 * value inside a CoroutineScope label.
 */
package unnamed;

public final class ContextScope implements ScopeHolder {
    public final ContextElements context;

    public ContextScope(ContextElements context) {
        this.context = context;
    }

    @Override // unnamed.ScopeHolder
    public final ContextElements getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
