// Stand-in for a Compose runtime state cell: the current value and the value it was created with.
package unnamed;

public final class StateCell implements ObservableValue {
    public final Object initialValue;
    public Object value;

    public StateCell(Object initialValue) {
        this.initialValue = initialValue;
        this.value = initialValue;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
