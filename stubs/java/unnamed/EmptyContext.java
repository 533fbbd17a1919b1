// Stand-in for Kotlin's EmptyCoroutineContext: the context with no elements.
package unnamed;

public final class EmptyContext implements DispatchContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {}
}
