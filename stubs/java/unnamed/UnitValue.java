// Stand-in for Kotlin's Unit: the single value a function returns when it has nothing to return.
package unnamed;

public class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    /** The same object as INSTANCE, under the name some callers read. */
    public static final UnitValue instance = INSTANCE;

    UnitValue() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
