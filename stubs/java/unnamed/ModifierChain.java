// Stand-in for Compose UI's Modifier: an ordered chain of elements that can be folded over and searched.
package unnamed;

public interface ModifierChain {
    /** Modifier.foldIn: combines initial with each element, outermost first. */
    Object fold(Combiner operation, Object initial);

    /** Modifier.any: whether some element matches. */
    boolean hasElement(Mapper mapper);
}
