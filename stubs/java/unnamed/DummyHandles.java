// Stand-in for Compose's DummyHandle: the handle returned when no prefetch was scheduled.
package unnamed;

public final class DummyHandles {
    public static final PrefetchHandleApi NONE = new PrefetchHandleApi() {
    };
}
