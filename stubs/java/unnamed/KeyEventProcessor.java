// Stand-in for Compose foundation's text field key event handler: decides whether a key event is consumed.
package unnamed;

import android.view.KeyEvent;

public final class KeyEventProcessor {
    public final InputScope scope;
    public final StateHolder stateHolder;
    public final InputSource source;
    public final boolean enabled;
    public final boolean active;
    public final SelectionStateHolder selection;
    public final FocusController focusManager;
    public final ViewportInfo viewport;
    public final KeyCombiner combiner;
    public final Mapper handler;
    public final int requestCode;

    public KeyEventProcessor(InputScope scope, StateHolder stateHolder, InputSource source, boolean enabled, boolean active, SelectionStateHolder selection, FocusController focusManager, ViewportInfo viewport, KeyCombiner combiner, Mapper handler, int requestCode) {
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.source = source;
        this.enabled = enabled;
        this.active = active;
        this.selection = selection;
        this.focusManager = focusManager;
        this.viewport = viewport;
        this.combiner = combiner;
        this.handler = handler;
        this.requestCode = requestCode;
    }

    /** True when the event was consumed: a disabled field consumes nothing, otherwise the handler decides. */
    public boolean process(KeyEvent event) {
        if (!enabled) {
            return false;
        }
        return Boolean.TRUE.equals(handler.invoke(event));
    }
}
