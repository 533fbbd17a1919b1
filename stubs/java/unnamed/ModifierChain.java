// Stand-in for Compose UI's Modifier: an ordered chain of elements that can be folded over and searched.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ModifierChain {
    /** Modifier.foldIn: combines initial with each element, outermost first. */
    Object fold(Function2 operation, Object initial);

    /** Modifier.any: whether some element matches. */
    boolean hasElement(Mapper mapper);
}
