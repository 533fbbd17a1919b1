/*
 * Checks that verifyAdapterConstructor accepts a constructor taking the observer and invokes it
 * with that observer.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import androidx.lifecycle.LifecycleObserver;
import org.junit.Test;

/** The lifecycle adapter check passes an adapter whose constructor takes the observer. */
public class ObserverInfoRegistryTest {
    public static final class Adapter {
        /**
         * Static so the test can see which observer the constructor received.
         */
        public static LifecycleObserver seen;

        public Adapter(LifecycleObserver observer) {
            seen = observer;
        }
    }

    @Test
    public void acceptsAdapterConstructor() throws Exception {
        LifecycleObserver observer = new LifecycleObserver() { };
        ObserverInfoRegistry.verifyAdapterConstructor(Adapter.class.getConstructor(LifecycleObserver.class), observer);
        assertSame(observer, Adapter.seen);
    }
}
