package unnamed;

/**
 * A context of keyed elements, combined with plus and reduced with minusKey.
 */
public interface ContextElements {

    ContextElements plus(ContextElements context);

    ContextElement getElement(ContextKey key);

    Object fold(BinaryFunction operation, Object initial);

    ContextElements minusKey(ContextKey key);
}
