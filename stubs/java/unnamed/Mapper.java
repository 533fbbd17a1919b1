// Stand-in for Kotlin's Function1 used as a mapping: invoke maps one value to another; map is the same call.
package unnamed;

public interface Mapper {
    Object invoke(Object value);

    default Object map(Object value) {
        return invoke(value);
    }

    /** The same call as invoke, under the name ContextElement reads. */
    default Object apply(Object value) {
        return invoke(value);
    }
}
