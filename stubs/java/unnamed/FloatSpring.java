// Stand-in for Compose's FloatSpringSpec: a spring animation of one float value.
package unnamed;

public final class FloatSpring implements FloatAnimation {
    public final float dampingRatio;
    public final float stiffness;
    /** The distance to the target below which the value counts as arrived. */
    public final float visibilityThreshold;

    public FloatSpring(float dampingRatio, float stiffness, float visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
