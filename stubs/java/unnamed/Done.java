// Stand-in for Kotlin's Unit as EventHandlerFunction returns it: the one value of a call that has nothing to return.
package unnamed;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {}
}
