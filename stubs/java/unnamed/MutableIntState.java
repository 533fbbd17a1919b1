// Stand-in for Compose's MutableIntState (mutableIntStateOf): holds an int.
package unnamed;

public final class MutableIntState {
    public int value;

    public MutableIntState(int value) {
        this.value = value;
    }
}
