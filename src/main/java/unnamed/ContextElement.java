/*
 * A single element acts as a one-link chain: fold applies the operation once to itself, and
 * hasElement tests only itself.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ContextElement extends ModifierChain {
  @Override
  default Object fold(Function2 operation, Object initial) {
    return operation.invoke(initial, this);
  }

  @Override
  default boolean hasElement(Mapper mapper) {
    return (boolean) mapper.apply(this);
  }
}
