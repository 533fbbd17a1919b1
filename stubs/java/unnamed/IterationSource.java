// Stand-in for the first element a Kotlin sequence iterator is built from: keeps where it starts.
package unnamed;

public final class IterationSource {
    public final int startIndex;

    public IterationSource(int startIndex) {
        this.startIndex = startIndex;
    }
}
