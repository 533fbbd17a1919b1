// Stand-in for Kotlin's collection error helpers (CollectionsKt.throwIndexOverflow).
package unnamed;

public final class CollectionErrors {
    /** An index counted past Integer.MAX_VALUE. */
    public static void indexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
