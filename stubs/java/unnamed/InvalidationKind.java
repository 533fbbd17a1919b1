// Stand-in for a Compose UI invalidation kind: which pass a layout node is queued for (see AppContainer.enqueue).
package unnamed;

public enum InvalidationKind {
    /** Queued as a request and in the combined collection. */
    REQUEST,
    /** Queued as a response and in the combined collection. */
    RESPONSE,
    /** Queued in the combined collection with a lookahead root, otherwise as a request. */
    LOOKAHEAD_REQUEST,
    /** Queued in the combined collection with a lookahead root, otherwise as a response. */
    LOOKAHEAD_RESPONSE
}
