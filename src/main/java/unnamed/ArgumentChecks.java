package unnamed;

public abstract class ArgumentChecks {
    /**
     * Always throws and never returns normally.
     */
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }
}
