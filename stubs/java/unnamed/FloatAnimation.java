// Stand-in for Compose's FloatAnimationSpec as a type: the animation of one float value.
package unnamed;

public interface FloatAnimation {
}
