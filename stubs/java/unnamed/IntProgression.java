// Stand-in for Kotlin's IntRange/IntProgression: the ints from first to last by step.
package unnamed;

public final class IntProgression {
    /** The empty range 1..0. */
    public static final IntProgression EMPTY = new IntProgression(1, 0, 1);

    public final int first;
    /** The last value as given; the callers pass step 1, for which it is the inclusive end. */
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
