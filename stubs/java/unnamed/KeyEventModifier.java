// Stand-in for Compose UI's modifier.then(OnKeyEventElement(onKeyEvent)): a chain followed by one key-event element holding its callback.
package unnamed;

public final class KeyEventModifier implements ModifierChain {
    public final ModifierChain outer;
    public final Mapper onKeyEvent;

    public KeyEventModifier(ModifierChain outer, Mapper onKeyEvent) {
        this.outer = outer;
        this.onKeyEvent = onKeyEvent;
    }

    @Override
    public Object fold(Combiner operation, Object initial) {
        return operation.combine(outer.fold(operation, initial), this);
    }

    @Override
    public boolean hasElement(Mapper mapper) {
        return outer.hasElement(mapper) || (Boolean) mapper.invoke(this);
    }
}
