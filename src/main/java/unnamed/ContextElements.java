/*
 * Keyed set of context elements that can be combined, looked up, folded over, or reduced by key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContextElements {

    ContextElements plus(ContextElements context);

    ContextElement getElement(ContextKey key);

    Object fold(Function2 operation, Object initial);

    ContextElements minusKey(ContextKey key);
}
