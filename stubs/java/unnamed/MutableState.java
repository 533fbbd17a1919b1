// Stand-in for Compose's MutableState: a value holder that tells its observers of a new value.
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Consumer;

public final class MutableState<T> {
    private T value;
    public final ArrayList<Consumer<T>> observers = new ArrayList<>();

    public MutableState(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    /** A value equal to the held one changes nothing, as Compose's structural equality policy. */
    public void setValue(T value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        for (Consumer<T> observer : new ArrayList<>(this.observers)) {
            observer.accept(value);
        }
    }

    /** Runs the observer with the current value now and with each new value after. */
    public void observe(Consumer<T> observer) {
        this.observers.add(observer);
        observer.accept(this.value);
    }
}
