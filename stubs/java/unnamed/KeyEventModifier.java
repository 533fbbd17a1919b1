// Stand-in for Compose UI's modifier.then(OnKeyEventElement(onKeyEvent)): a chain followed by one key-event element holding its callback.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class KeyEventModifier implements ModifierChain {
    public final ModifierChain outer;
    public final Mapper onKeyEvent;

    public KeyEventModifier(ModifierChain outer, Mapper onKeyEvent) {
        this.outer = outer;
        this.onKeyEvent = onKeyEvent;
    }

    @Override
    public Object fold(Function2 operation, Object initial) {
        return operation.invoke(outer.fold(operation, initial), this);
    }

    @Override
    public boolean hasElement(Mapper mapper) {
        return outer.hasElement(mapper) || (Boolean) mapper.invoke(this);
    }
}
