// Stand-in for kotlinx.coroutines' unlimited IO scheduler: hands out views that run at most a given number of blocks at once.
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class IoScheduler {
    public static final IoScheduler INSTANCE = new IoScheduler();

    private final AtomicInteger threadCount = new AtomicInteger();

    private IoScheduler() {}

    /** A dispatcher running at most parallelism blocks at once on daemon threads; idle threads end after a minute. */
    public Dispatcher limitedParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor pool = new ThreadPoolExecutor(parallelism, parallelism, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return new Dispatcher() {
            @Override
            public void dispatch(DispatchContext context, Runnable block) {
                pool.execute(block);
            }
        };
    }
}
