// Stand-in for Compose's mutableStateOf: a new replaceable state holding the initial value.
package unnamed;

public final class StateFactory {
    public static StateHolder createMutable(Object initial) {
        return new ValueState(initial);
    }
}
