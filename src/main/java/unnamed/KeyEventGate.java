/*
 * Builds a key-event modifier inside a composer group. A selection state holder and a key combiner
 * are remembered across calls, so later invocations reuse the same instances. They are combined
 * with this gate's fields into a new KeyEventProcessor on every call. A function reference to the
 * processor's process method is cached and rebuilt only when the composer reports the processor
 * changed. The cached callback is then attached to an empty modifier chain through
 * KeyModifiers.onKeyEvent.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class KeyEventGate implements Function3 {
    public final InputScope scope;
    public final StateHolder stateHolder;
    public final InputSource source;
    public final boolean enabled;
    public final boolean active;
    public final FocusController focusManager;
    public final ViewportInfo viewport;
    public final Mapper handler;
    public final int requestCode;

    public KeyEventGate(InputScope scope, StateHolder stateHolder, InputSource source, boolean enabled, boolean active, FocusController focusManager, ViewportInfo viewport, Mapper handler, int requestCode) {
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.source = source;
        this.enabled = enabled;
        this.active = active;
        this.focusManager = focusManager;
        this.viewport = viewport;
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object unusedFirst, Object composerArg, Object unusedThird) {
        GroupComposer composer = (GroupComposer) composerArg;
        composer.startGroup(851809892);
        Object rememberedSelection = composer.rememberedValue();
        EmptyMarker empty = ComposerDefaults.EMPTY;
        // EMPTY means nothing was stored yet, so the first call creates and stores the holder and
        // later calls get the same instance back.
        if (rememberedSelection == empty) {
            rememberedSelection = new SelectionStateHolder();
            composer.updateRememberedValue(rememberedSelection);
        }
        SelectionStateHolder selection = (SelectionStateHolder) rememberedSelection;
        Object rememberedCombiner = composer.rememberedValue();
        if (rememberedCombiner == empty) {
            rememberedCombiner = new KeyCombiner();
            composer.updateRememberedValue(rememberedCombiner);
        }
        KeyCombiner combiner = (KeyCombiner) rememberedCombiner;
        // The processor is rebuilt every time, capturing the current field values together with
        // the remembered selection and combiner.
        KeyEventProcessor processor = new KeyEventProcessor(this.scope, this.stateHolder, this.source, this.enabled, this.active, selection, this.focusManager, this.viewport, combiner, this.handler, this.requestCode);
        boolean changed = composer.changed(processor);
        Object rememberedCallback = composer.rememberedValue();
        // The stored callback is replaced on the first call or whenever changed reports a
        // processor different from the last one seen.
        if (changed || rememberedCallback == empty) {
            // The reference takes one argument and targets the processor's process method, which
            // by its signature takes a KeyEvent and returns a boolean.
            FunctionReference reference = new FunctionReference(1, processor, KeyEventProcessor.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 0, 6);
            composer.updateRememberedValue(reference);
            rememberedCallback = reference;
        }
        Mapper callback = (Mapper) (ReflectableFunction) rememberedCallback;
        // Attaching to an empty chain means the result carries only this key handler.
        ModifierChain result = KeyModifiers.onKeyEvent(EmptyModifierChain.INSTANCE, callback);
        composer.endGroup(false);
        return result;
    }
}
