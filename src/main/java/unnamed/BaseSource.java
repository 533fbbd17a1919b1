/*
 * Abstract base with no members of its own that joins ValueSource and Releasable.
 */
package unnamed;

public abstract class BaseSource implements ValueSource, Releasable {
}
