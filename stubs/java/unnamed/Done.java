// Stand-in for Kotlin's Unit as EventHandlerFunction names it: Done.INSTANCE is UnitValue.INSTANCE.
package unnamed;

public final class Done extends UnitValue {
    private Done() {}
}
