// Stand-in for WorkManager (WorkManager.getInstance, enqueueUniqueWork): runs workers on its own background threads.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps unique work by name and runs each request's worker class through its (Context,
 * WorkerParameters) constructor off the main thread. A WorkRetry runs again after the request's
 * backoff; periodic work runs again one interval after each finished run. Work that needs a
 * network waits until one is connected. Nothing is persisted: the queue lives as long as the
 * process.
 */
public final class WorkScheduler {
    /** WorkManager's WorkRequest.MAX_BACKOFF_MILLIS, 5 h. */
    public static final long MAX_BACKOFF_MILLIS = 18_000_000L;
    /** How long work that needs a network waits before it looks for one again. */
    public static final long NETWORK_RECHECK_MILLIS = 30_000L;

    private static WorkScheduler instance;

    public final Context context;
    /** The latest request enqueued under each unique name. */
    public final Map<String, QueuedWorkRequest> uniqueWork = new ConcurrentHashMap<>();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "work-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    private WorkScheduler(Context context) {
        this.context = context;
    }

    /** The scheduler of this application; a new application context gets a new one and the old one stops. */
    public static synchronized WorkScheduler getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.executor.shutdownNow();
            }
            instance = new WorkScheduler(app);
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String name, ExistingWorkMode mode, QueuedWorkRequest request) {
        WorkConstraints c = request.workSpec.constraints;
        if (c.requiresCharging || c.requiresDeviceIdle || c.requiresBatteryNotLow || c.requiresStorageNotLow
                || !c.contentUriTriggers.isEmpty() || c.networkRequest.networkRequest != null) {
            throw new UnsupportedOperationException("Only the network-type constraint is supported");
        }
        QueuedWorkRequest existing = uniqueWork.get(name);
        if (existing != null && !existing.isFinished()) {
            if (mode == ExistingWorkMode.KEEP) {
                return;
            }
            cancel(existing);
        }
        uniqueWork.put(name, request);
        schedule(request, 0L);
    }

    private void cancel(QueuedWorkRequest request) {
        request.state = QueuedWorkRequest.State.CANCELLED;
        if (request.nextRun != null) {
            request.nextRun.cancel(false);
        }
    }

    private void schedule(QueuedWorkRequest request, long delayMillis) {
        request.nextRun = executor.schedule(() -> run(request), delayMillis, TimeUnit.MILLISECONDS);
    }

    private void run(QueuedWorkRequest request) {
        WorkSpecRecord spec = request.workSpec;
        synchronized (this) {
            if (request.state != QueuedWorkRequest.State.ENQUEUED) {
                return;
            }
            if (spec.constraints.requiredNetworkType == NetworkKind.CONNECTED && !networkConnected()) {
                schedule(request, NETWORK_RECHECK_MILLIS);
                return;
            }
            request.state = QueuedWorkRequest.State.RUNNING;
        }
        WorkResult result;
        try {
            Worker worker = spec.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(spec.input));
            result = worker.doWork();
        } catch (Throwable failure) {
            Log.e("WorkScheduler", "Work " + spec.workerClass.getName() + " threw", failure);
            result = null;
        }
        synchronized (this) {
            if (request.state == QueuedWorkRequest.State.CANCELLED) {
                return;
            }
            request.lastResult = result;
            request.runAttemptCount++;
            if (result instanceof WorkRetry) {
                request.state = QueuedWorkRequest.State.ENQUEUED;
                schedule(request, backoffMillis(spec, request.runAttemptCount));
            } else if (spec.intervalMillis > 0L) {
                request.runAttemptCount = 0;
                request.state = QueuedWorkRequest.State.ENQUEUED;
                schedule(request, spec.intervalMillis);
            } else {
                request.state = result instanceof WorkSuccess
                        ? QueuedWorkRequest.State.SUCCEEDED : QueuedWorkRequest.State.FAILED;
            }
        }
    }

    /** EXPONENTIAL: the delay doubles with each attempt, at most MAX_BACKOFF_MILLIS. */
    private static long backoffMillis(WorkSpecRecord spec, int attempts) {
        long delay = spec.backoffDelayMillis;
        for (int i = 1; i < attempts && delay < MAX_BACKOFF_MILLIS; i++) {
            delay *= 2;
        }
        return Math.min(delay, MAX_BACKOFF_MILLIS);
    }

    private boolean networkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
