package unnamed;

/**
 * A single element: fold combines once with itself, and hasElement tests only itself.
 */
public interface ContextElement extends ModifierChain {
  @Override
  default Object fold(Combiner operation, Object initial) {
    return operation.combine(initial, this);
  }

  @Override
  default boolean hasElement(Mapper mapper) {
    return (boolean) mapper.apply(this);
  }
}
