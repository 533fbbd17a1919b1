// Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcher: a dispatcher over threads of its own, which can be closed.
package unnamed;

import java.io.Closeable;

public abstract class ExecutorDispatcher extends Dispatcher implements Closeable {
    @Override
    public abstract void close();
}
