// Stand-in for kotlinx.coroutines' EventLoopImplPlatform: an event loop that runs on one thread.
package unnamed;

public abstract class EventLoopBase {
    /** The thread the loop runs on. */
    public abstract Thread getThread();
}
