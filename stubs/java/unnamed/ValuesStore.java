// Stand-in for Compose's managed values store: values kept across compositions, installed into one composition.
package unnamed;

import java.util.HashMap;

public final class ValuesStore {
    public final HashMap<Object, Object> values = new HashMap<>();
    public boolean isDisposed;
    /** Set by the installer once the store has entered a composition. */
    public boolean isEntered;

    /** Enters a composition; a disposed store can enter none. */
    public void enter() {
        if (isDisposed) {
            throw new IllegalStateException("The values store is disposed");
        }
    }
}
