package unnamed;

import java.util.concurrent.Executors;

/**
 * The service's relay client. kind tags the call site; 11 is the only one. It owns a single
 * worker thread, which the service shuts down in onDestroy.
 */
public final class RelayClient {
    public final int kind;
    public final Object executor;

    public RelayClient(int kind) {
        this.kind = kind;
        this.executor = Executors.newSingleThreadExecutor();
    }
}
