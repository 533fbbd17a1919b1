// Stand-in for Compose runtime's Ups operation: one int, how many levels to go up.
package unnamed;

public final class SkipOperation extends Operation {
    public static final SkipOperation INSTANCE = new SkipOperation();

    private SkipOperation() {
        super(1, 0);
    }
}
