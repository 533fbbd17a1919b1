// Stand-in for an AndroidX callback entry (like OnBackPressedCallback): an enabled flag, the registry that holds it, and a hook run when it is cancelled.
package unnamed;

public final class HandlerEntry {
    public boolean enabled;
    public EntryRegistry registry;
    public final Runnable cancelHook;

    public HandlerEntry(Runnable cancelHook) {
        this.cancelHook = cancelHook;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
