// Stand-in for Compose's VelocityTracker: tracks pointer positions on both axes to give the fling velocity.
package unnamed;

public final class PointerVelocityTracker {
    public final AxisVelocityTracker xTracker = new AxisVelocityTracker();
    public final AxisVelocityTracker yTracker = new AxisVelocityTracker();
}
