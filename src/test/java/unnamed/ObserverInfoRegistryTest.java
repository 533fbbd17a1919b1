package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The lifecycle adapter check passes an adapter whose constructor takes the observer. */
public class ObserverInfoRegistryTest {
    public static final class Adapter {
        public static LifecycleListener seen;

        public Adapter(LifecycleListener observer) {
            seen = observer;
        }
    }

    @Test
    public void acceptsAdapterConstructor() throws Exception {
        LifecycleListener observer = new LifecycleListener() { };
        ObserverInfoRegistry.verifyAdapterConstructor(Adapter.class.getConstructor(LifecycleListener.class), observer);
        assertSame(observer, Adapter.seen);
    }
}
