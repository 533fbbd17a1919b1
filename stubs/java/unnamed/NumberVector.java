// Stand-in for Compose's AnimationVector: a fixed number of float values.
package unnamed;

public interface NumberVector {
    int size();

    float valueAt(int index);
}
