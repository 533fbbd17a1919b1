// Stand-in for Compose's Animations: the float animation of each dimension of an animated vector.
package unnamed;

public interface IndexedAnimations {
    FloatAnimation get(int index);
}
