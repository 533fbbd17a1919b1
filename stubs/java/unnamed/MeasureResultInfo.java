// Stand-in for Compose's LazyListMeasureResult as layout info: the constraints its items are measured with.
package unnamed;

public final class MeasureResultInfo {
    /** Compose's packed Constraints value. */
    public final long childConstraints;

    public MeasureResultInfo(long childConstraints) {
        this.childConstraints = childConstraints;
    }
}
