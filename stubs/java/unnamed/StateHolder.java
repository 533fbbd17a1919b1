// Stand-in for Compose runtime's State / MutableState: a value holder whose value can be replaced.
package unnamed;

public interface StateHolder {
    Object getValue();

    void setValue(Object value);
}
