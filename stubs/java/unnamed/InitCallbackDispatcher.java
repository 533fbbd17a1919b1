// Stand-in for AndroidX EmojiCompat's ListenerDispatcher: tells each callback the final load state.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class InitCallbackDispatcher implements Runnable {
    public final ArrayList<EmojiInitCallback> callbacks;
    /** 1 loaded; any other state counts as failed. */
    public final int loadState;
    public final Throwable error;

    public InitCallbackDispatcher(Collection<? extends EmojiInitCallback> callbacks, int loadState, Throwable error) {
        this.callbacks = new ArrayList<>(callbacks);
        this.loadState = loadState;
        this.error = error;
    }

    @Override
    public void run() {
        for (EmojiInitCallback callback : callbacks) {
            if (loadState == 1) {
                callback.onInitialized();
            } else {
                callback.onFailed(error);
            }
        }
    }
}
