// Stand-in for Compose's ImmutableBool-style State: a state whose value never changes; setting it throws.
package unnamed;

public final class ConstantState implements StateHolder {
    public final Object value;

    public ConstantState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        throw new UnsupportedOperationException("A constant state cannot change");
    }
}
