// Stand-in for AndroidX EmojiCompat: the process-wide emoji loader, its load state and the callbacks waiting for it.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiLoader {
    /** The configured loader; null until the app sets one up. */
    public static volatile EmojiLoader instance;

    public final ReadWriteLock initLock = new ReentrantReadWriteLock();
    /** 0 loading, 1 loaded, 2 failed, 3 not started. */
    public int loadState = 3;
    /** Callbacks waiting for loading to end; read and written under initLock. */
    public final ArrayList<EmojiInitCallback> initCallbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EmojiLoader get() {
        EmojiLoader loader = instance;
        if (loader == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return loader;
    }

    public int currentLoadState() {
        initLock.readLock().lock();
        try {
            return loadState;
        } finally {
            initLock.readLock().unlock();
        }
    }
}
