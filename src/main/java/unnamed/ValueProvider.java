package unnamed;

/**
 * call produces a value; accept, which takes one in, is not supported by its implementers.
 */
public interface ValueProvider {
    default void accept(Object value) { throw new UnsupportedOperationException("accept"); }

    Object call();
}
