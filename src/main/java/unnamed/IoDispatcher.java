/*
 * Process-wide executor that hands every task to one parallelism-limited view of the shared
 * IoScheduler, so work submitted through execute, dispatch or dispatchYield all counts against the
 * same limit.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final Dispatcher dispatcher;

    static {
        IoScheduler scheduler = IoScheduler.INSTANCE;
        int processors = CpuInfo.processorCount;
        // parallelism is at least 64 unless overridden through the system property
        dispatcher = scheduler.limitedParallelism(SystemProperties.intProperty(64 >= processors ? 64 : processors, 12, "kotlinx.coroutines.io.parallelism"));
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        dispatcher.dispatch(context, runnable);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable runnable) {
        dispatcher.dispatchYield(context, runnable);
    }

    @Override
    public final void close() {
        // The instance is shared by all callers, so close is refused with an exception.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable runnable) {
        // Plain Executor calls carry no coroutine context, so the empty context is passed.
        dispatch(EmptyContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
