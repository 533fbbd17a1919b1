// Stand-in for Compose's SnapshotMutableState: a state holder whose value can be replaced.
package unnamed;

public final class ValueState implements StateHolder {
    private volatile Object value;

    public ValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }
}
