/*
 * Runs a model refresh through LearningCloudClient with a repository built from the worker's
 * context and turns the resulting status into a WorkManager result. Status ordinal 3 asks for a
 * retry, the other handled ordinals succeed, and ordinal 0 also broadcasts MODEL_UPDATED.
 */
package pt.ralvavia.sos.safety;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ModelRefreshStatus;
import unnamed.WorkRetry;
import unnamed.WorkSuccess;
import unnamed.LearningCloudClient;
import unnamed.WorkResult;
import unnamed.AppContainer;

public final class DetectionModelUpdateWorker extends Worker {
    public DetectionModelUpdateWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final WorkResult doWork() {
        Context context = this.a;
        // The work result depends on the ordinal order of ModelRefreshStatus. Reordering its
        // constants changes which outcome retries.
        ModelRefreshStatus refreshStatus = new LearningCloudClient(new AppContainer(Objects.requireNonNull(context), 17)).refreshModel(true).status;
        switch (refreshStatus.ordinal()) {
            case 0:
                // setPackage limits the broadcast to this app's own receivers.
                context.sendBroadcast(new Intent("pt.ralvavia.sos.action.MODEL_UPDATED").setPackage(context.getPackageName()));
                return new WorkSuccess();
            case 1:
            case 2:
                return new WorkSuccess();
            case 3:
                return new WorkRetry();
            case 4:
                return new WorkSuccess();
            default:
                // Reached only if ModelRefreshStatus gains constants beyond ordinal 4.
                throw new NoWhenBranchMatchedException();
        }
    }
}
