/*
 * Uploads one queued learning event: it reads a JSON payload from the work input, validates its
 * length and syntax, and posts it to the telemetry endpoint with a device token from
 * LearningCloudClient. Invalid payloads and uploads skipped by configuration end as success, so
 * WorkManager does not retry them. Retryable HTTP codes and IO errors end as a retry.
 */
package pt.ralvavia.sos.safety;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import org.json.JSONObject;

import unnamed.Data;
import unnamed.Failure;
import unnamed.WorkRetry;
import unnamed.WorkSuccess;
import unnamed.LearningCloudClient;
import unnamed.LearningUploadStatus;
import unnamed.WorkResult;
import unnamed.HttpStatusException;
import unnamed.AppContainer;

public final class LearningTelemetryWorker extends Worker {
    public LearningTelemetryWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final WorkResult doWork() {
        String payload;
        Data data = this.b.b;
        data.getClass();
        Object value = data.a.get("payload_json");
        if (value instanceof String) {
            payload = (String) value;
        } else {
            payload = null;
        }
        if (payload != null) {
            int length = payload.length();
            // Payloads shorter than 2 or longer than 8192 characters are discarded; for example,
            // an 8193-character string is dropped, while "{}" passes.
            if (2 > length || length >= 8193) {
                payload = null;
            }
        }
        if (payload == null) {
            return new WorkSuccess();
        }
        Object parsed;
        try {
            parsed = new JSONObject(payload);
        } catch (Throwable th) {
            parsed = new Failure(th);
        }
        // Text that is not valid JSON is discarded the same way as a missing payload.
        if (parsed instanceof Failure) {
            parsed = null;
        }
        JSONObject event = (JSONObject) parsed;
        if (event == null) {
            return new WorkSuccess();
        }
        AppContainer appContainer = new AppContainer(Objects.requireNonNull(this.a), 17);
        LearningCloudClient learningCloudClient = new LearningCloudClient(appContainer);
        // DROP is kept when the client is not configured, SOS is disabled, or the upload fails for
        // a non-retryable reason.
        LearningUploadStatus status = LearningUploadStatus.DROP;
        if (learningCloudClient.isConfigured() && appContainer.loadSettings().sosEnabled) {
            try {
                String deviceToken = learningCloudClient.obtainDeviceToken();
                LearningCloudClient.sendJson("POST", learningCloudClient.baseUrl + "/api/v1/telemetry.php", event, deviceToken);
                // The upload time is stored only after the request completes without throwing.
                appContainer.setLastLearningUpload(System.currentTimeMillis());
                status = LearningUploadStatus.SUCCESS;
            } catch (HttpStatusException e) {
                int code = e.statusCode;
                // Timeouts, rate limits and server errors are retried, other HTTP errors drop the event
                if (code != 408 && code != 425 && code != 429 && code < 500) {
                    Log.w("GuardianLearning", "Queued learning event dropped after HTTP " + code);
                } else {
                    status = LearningUploadStatus.RETRY;
                }
            } catch (IOException e) {
                status = LearningUploadStatus.RETRY;
            } catch (Throwable th) {
                Log.e("GuardianLearning", "Queued learning event rejected locally: ".concat(th.getClass().getSimpleName()));
            }
        }
        // Ordinals 0 and 2 succeed and 1 retries, so the result depends on the constant order of
        // LearningUploadStatus.
        switch (status.ordinal()) {
            case 0:
            case 2:
                return new WorkSuccess();
            case 1:
                return new WorkRetry();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
