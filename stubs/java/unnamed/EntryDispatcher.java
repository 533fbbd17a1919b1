// Stand-in for an AndroidX callback dispatcher (like OnBackPressedDispatcher): its entries, the entry in progress with its state, and whether any entry is enabled.
package unnamed;

import java.util.ArrayList;

public final class EntryDispatcher {
    public final ArrayList entries = new ArrayList();
    public final ArrayList pendingEntries = new ArrayList();
    public HandlerEntry current;
    public int currentState;
    public Object currentExtra;
    public boolean anyEnabled;

    /** Recomputes anyEnabled from the registered entries. */
    public void update() {
        boolean enabled = false;
        for (Object entry : entries) {
            enabled |= ((HandlerEntry) entry).enabled;
        }
        this.anyEnabled = enabled;
    }
}
