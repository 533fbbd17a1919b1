// Stand-in for Compose runtime's MainThreadId: the id of the thread of the main looper (-1 without one).
package unnamed;

import android.os.Looper;

public final class MainThread {
    public static final long ID = mainThreadId();

    private static long mainThreadId() {
        try {
            return Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            return -1L;
        }
    }
}
