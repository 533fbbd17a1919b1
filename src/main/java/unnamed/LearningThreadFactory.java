package unnamed;

import java.util.concurrent.ThreadFactory;

/** The thread of LearningCloudClient.EXECUTOR: named, and a daemon so it never keeps the process alive. */
public final class LearningThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "guardian-learning");
        thread.setDaemon(true);
        return thread;
    }
}
