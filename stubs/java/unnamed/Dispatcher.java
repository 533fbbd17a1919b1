// Stand-in for kotlinx.coroutines' CoroutineDispatcher: runs blocks on its threads.
package unnamed;

public abstract class Dispatcher {
    public abstract void dispatch(DispatchContext context, Runnable block);

    /** Dispatches a block that yields; by default the same as dispatch. */
    public void dispatchYield(DispatchContext context, Runnable block) {
        dispatch(context, block);
    }
}
