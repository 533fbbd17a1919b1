// Stand-in for Compose UI's Modifier companion object: the empty modifier chain.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class EmptyModifierChain implements ModifierChain {
    public static final EmptyModifierChain INSTANCE = new EmptyModifierChain();

    private EmptyModifierChain() {}

    @Override
    public Object fold(Function2 operation, Object initial) {
        return initial;
    }

    @Override
    public boolean hasElement(Mapper mapper) {
        return false;
    }
}
