/*
 * Optional client for a remote learning service; all its traffic goes through sendJson as HTTPS
 * requests with JSON bodies. obtainDeviceToken registers the installation when no token is stored
 * and keeps the returned token in preferences. refreshModel fetches a model at most every 12 hours
 * unless forced; ModelVerifier must accept the model and its revision may not go backward.
 * storePendingEvent keeps one event in preferences, and enqueueOutcome hands an outcome report to
 * a background worker that waits for network. Both event calls do nothing unless the base URL is
 * valid and the learningEnabled setting is on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;

import pt.ralvavia.sos.safety.LearningTelemetryWorker;

/**
 * Camada opcional do backend próprio.
 */
public final class LearningCloudClient {
    /**
     * These are the only outcome strings enqueueOutcome accepts; it checks both the argument and
     * the value read back from the payload.
     */
    public static final Set<String> ALLOWED_OUTCOMES = SetsKt.setOf(new String[]{"cancelled", "confirmed_accident", "false_alarm"});
    public static final ExecutorService EXECUTOR =
            Executors.newSingleThreadExecutor(new LearningThreadFactory());
    public final AppContainer storage;
    public final String baseUrl;
    public final String publicKey;
    public final String extraKey;

    public LearningCloudClient(AppContainer storage) {
        this.storage = storage;
        String url = StringsKt.trim("https://api.example/learning").toString();
        // Remove as barras finais do endereço base.
        int end = url.length();
        while (end > 0 && url.charAt(end - 1) == '/') {
            end--;
        }
        // Without this stripping, appending the /api/v1/ paths would put a double slash in request
        // URLs.
        this.baseUrl = url.substring(0, end);
        // Trimmed so that stray whitespace does not count toward the 80 to 1024 length window that
        // isConfigured requires.
        this.publicKey = StringsKt.trim("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEW/uIAnXpQwXON1BlCdtKdaaj1KkldzWyz9jTFxk8VpFaiKS51i+t2HbRdhZ0fZ+jF4vBBbb2tHG3X0i8wGkVng==").toString();
        this.extraKey = StringsKt.trim("").toString();
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it; a null stream, which getErrorStream can
     * return, gives an empty string.
     */
    public static String readBody(InputStream stream) throws IOException {
        if (stream == null) return "";
        try (InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
             BufferedReader buffered = new BufferedReader(reader, 8192)) {
            StringBuilder output = new StringBuilder();
            char[] buffer = new char[4096];
            int read;
            while ((read = buffered.read(buffer)) >= 0) {
                // The limit is 131072 chars and is checked before appending: with 130000 chars
                // held, a 4096-char read would reach 134096 and fail instead of growing the
                // buffer.
                if (output.length() + read > 128 * 1024) {
                    throw new IOException("Resposta demasiado grande");
                }
                output.append(buffer, 0, read);
            }
            return output.toString();
        }
    }

    /**
     * Sends one request and returns the response body for a 2xx status. Any other status throws
     * HttpStatusException carrying the code, after the body has been read. The connection is
     * disconnected once it has been opened, whether the call succeeds or fails.
     */
    public static String sendJson(String method, String url,
                                  JSONObject body, String bearerToken) throws IOException {
        // Non-HTTPS URLs go to Checks.failRequirement and are never opened; the cast to
        // HttpsURLConnection below depends on this check.
        if (!(url.startsWith("https://"))) {
            Checks.failRequirement("Failed requirement.");
            return null;
        }
        var connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        // Redirects are not followed, so a 3xx comes back as a non-2xx status and raises
        // HttpStatusException.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("User-Agent", "SentinelApp/1.4.6");
        // A blank token sends no auth headers; registration and the model fetch both pass an empty
        // string and so go out without them.
        if (!StringsKt.isBlank(bearerToken)) {
            connection.setRequestProperty("Authorization", "Bearer " + bearerToken);
            connection.setRequestProperty("X-Guardian-Token", bearerToken);
        }
        // Output must be enabled and the content type set before getOutputStream is opened below.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        }
        try {
            if (body != null) {
                try (OutputStream output = connection.getOutputStream();
                     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, Charsets.UTF_8), 8192)) {
                    writer.write(body.toString());
                }
            }
            int code = connection.getResponseCode();
            // Error responses are read from getErrorStream, so their body is consumed before the
            // status exception is thrown.
            var stream = code >= 200 && code < 300
                    ? connection.getInputStream() : connection.getErrorStream();
            String response = readBody(stream);
            if (code < 200 || code >= 300) throw new HttpStatusException(code);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Returns the stored token when it has at least 32 chars; otherwise it registers and stores a
     * new token, which must be 32 to 160 chars long.
     */
    public final String obtainDeviceToken() throws IOException, JSONException {
        SharedPreferences preferences = (SharedPreferences) storage.preferences;
        String token = preferences.getString("learning_device_token", "");
        if (token != null && token.length() >= 32) return token;
        JSONObject request = new JSONObject();
        String installationId = preferences.getString("learning_install_id", null);
        // The installation id is created once and saved with commit, which writes synchronously,
        // so a later attempt after a failed request reuses the same id.
        if (installationId == null || StringsKt.isBlank(installationId)) {
            installationId = UUID.randomUUID().toString();
            preferences.edit().putString("learning_install_id", installationId).commit();
        }
        request.put("installation_id", installationId)
                .put("consent_version", 1)
                .put("app_version", StringsKt.take("1.4.6", 24))
                .put("api_level", Build.VERSION.SDK_INT);
        JSONObject response = new JSONObject(sendJson("POST", baseUrl + "/api/v1/register.php", request, ""));
        String newToken = response.getString("token");
        if (newToken.length() < 32 || newToken.length() > 160) {
            Checks.failRequirement("Failed requirement.");
            return null;
        }
        // Saved only after the length check passes, so a short or overlong token is never stored.
        preferences.edit().putString("learning_device_token", newToken).apply();
        return newToken;
    }

    public final boolean isBaseUrlValid() {
        return baseUrl.startsWith("https://") && baseUrl.length() <= 240;
    }

    /**
     * Needs a valid base URL plus at least one key in range: publicKey of 80 to 1024 chars, or
     * extraKey of 80 to 8192 chars.
     */
    public final boolean isConfigured() {
        return isBaseUrlValid() &&
                ((publicKey.length() >= 80 && publicKey.length() < 1025) ||
                (extraKey.length() >= 80 && extraKey.length() < 8193));
    }

    /**
     * Returns NOT_CONFIGURED, UNCHANGED, UPDATED with the model JSON, RETRY or REJECTED; only
     * UPDATED writes the model, its revision and its update time.
     */
    public final ModelRefreshResult refreshModel(boolean force) {
        if (!isConfigured()) return new ModelRefreshResult(
                ModelRefreshStatus.NOT_CONFIGURED, null);
        long now = System.currentTimeMillis();
        SharedPreferences preferences = (SharedPreferences) storage.preferences;
        // 43,200,000 ms is 12 hours; a missing check time reads as 0, so the first call always
        // fetches.
        if (force || now - preferences.getLong("learning_model_checked", 0L) >= 43_200_000L) {
            try {
                String response = sendJson("GET", baseUrl + "/api/v1/model.php?schema=1", null, "");
                // Recorded only when sendJson returned a 2xx body; the failures caught below skip
                // it.
                storage.setModelCheckedAt(now);
                long storedRevision = preferences.getLong("learning_model_revision", 0L);
                String storedModel = preferences.getString("learning_model_json", "");
                // The stored revision is clamped to at least 0, and a missing stored model is
                // passed as an empty string.
                String verifiedModel = ModelVerifier.verify(
                        response, publicKey, extraKey,
                        storedRevision < 0L ? 0L : storedRevision,
                        storedModel == null ? "" : storedModel);
                if (verifiedModel == null) {
                    return new ModelRefreshResult(ModelRefreshStatus.UNCHANGED, null);
                }
                ModelConfig parsedModel = new ModelConfig("");
                // A verified body that ModelConfig cannot parse ends up REJECTED through the
                // Throwable catch below.
                if (!ModelConfig.tryParse(parsedModel, verifiedModel)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                long incomingRevision = ModelConfig.effectiveConfig(parsedModel).revision;
                long previousRevision = preferences.getLong("learning_model_revision", 0L);
                // The revision may stay the same but may not drop: with 7 stored, an incoming 6 is
                // REJECTED, while 7 or 8 is stored and returned as UPDATED.
                if (incomingRevision < (previousRevision < 0L ? 0L : previousRevision)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                storage.setModelJson(verifiedModel);
                storage.setModelRevision(ModelConfig.effectiveConfig(parsedModel).revision);
                storage.setModelUpdatedAt(now);
                return new ModelRefreshResult(ModelRefreshStatus.UPDATED, verifiedModel);
            } catch (HttpStatusException exception) {
                int code = exception.statusCode;
                if (code == 429 || code >= 500) {
                    Log.w("GuardianLearning", "Model refresh needs retry: HTTP " + code);
                    return new ModelRefreshResult(ModelRefreshStatus.RETRY, null);
                }
                Log.e("GuardianLearning", "Signed model endpoint rejected request: HTTP " + code);
                return new ModelRefreshResult(ModelRefreshStatus.REJECTED, null);
            } catch (IOException exception) {
                Log.w("GuardianLearning", "Model refresh needs retry: " + exception.getMessage());
                return new ModelRefreshResult(ModelRefreshStatus.RETRY, null);
            } catch (Throwable exception) {
                Log.e("GuardianLearning", "Signed model rejected: " + exception.getClass().getSimpleName());
                return new ModelRefreshResult(ModelRefreshStatus.REJECTED, null);
            }
        }
        return new ModelRefreshResult(ModelRefreshStatus.UNCHANGED, null);
    }

    /**
     * Keeps a single pending event in preferences and replaces any earlier one; the model version
     * is cut to 40 chars. Nothing is stored when the base URL is invalid or learning is off.
     */
    public final void storePendingEvent(LearningEvent event, String modelVersion) {
        if (!isBaseUrlValid() || !storage.loadSettings().learningEnabled) return;
        try {
            JSONObject payload = new JSONObject()
                    .put("model_version", StringsKt.take(modelVersion, 40))
                    .put("event", event.toJson());
            ((SharedPreferences) storage.preferences).edit()
                    .putString("pending_learning_event", payload.toString()).apply();
        } catch (Throwable throwable) {
            // Rethrows the original exception unchanged, including a checked JSONException.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns true only when a unique background job was queued. False means the base URL was
     * invalid, the outcome was not allowed, learning was disabled, or the payload failed a check
     * or could not be scheduled.
     */
    public final boolean enqueueOutcome(LearningEvent event, String outcome, String modelVersion) {
        try {
            if (isBaseUrlValid() && ALLOWED_OUTCOMES.contains(outcome) && storage.loadSettings().learningEnabled) {
                JSONObject payload = event.toJson()
                        .put("schema", 1)
                        .put("outcome", outcome)
                        .put("model_version", StringsKt.take(modelVersion, 40))
                        .put("app_version", StringsKt.take("1.4.6", 24))
                        .put("api_level", Build.VERSION.SDK_INT);
                Context context = (Context) storage.context;
                Object result;
                try {
                    String payloadJson = payload.toString();
                    // The serialized payload must be 2 to 8192 chars long.
                    if (payloadJson.length() < 2 || payloadJson.length() >= 8193) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    String eventId = payload.getString("event_id");
                    String outcomeValue = payload.getString("outcome");
                    // event_id must be exactly 36 chars of lowercase hex digits and hyphens, the
                    // shape of a UUID string; any other id is refused before a job is built.
                    if (!Pattern.compile("[0-9a-f-]{36}").matcher(eventId).matches()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    if (!ALLOWED_OUTCOMES.contains(outcomeValue)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    WorkRequestBuilder builder = new WorkRequestBuilder(LearningTelemetryWorker.class);
                    LinkedHashMap inputValues = new LinkedHashMap<>();
                    inputValues.put("payload_json", payloadJson);
                    Data inputData = new Data(inputValues);
                    WorkDataUtils.validate(inputData);
                    // The worker receives the whole payload as one string under the payload_json
                    // key.
                    builder.workSpec.input = inputData;
                    // Só corre com a rede ligada.
                    LinkedHashSet triggers = new LinkedHashSet<>();
                    // The job waits for a connected network; the other constraint flags are off
                    // and the trigger set is empty.
                    NetworkKind networkKind = NetworkKind.CONNECTED;
                    NetworkRequestWrapper networkRequest = new NetworkRequestWrapper(null);
                    Set triggerSet = CollectionsKt.toSet(triggers);
                    WorkConstraints constraints = new WorkConstraints(networkRequest, networkKind,
                            false, false, false, false, -1L, -1L, triggerSet);
                    builder.workSpec.constraints = constraints;
                    builder.backoffCriteriaSet = true;
                    WorkSpecRecord workSpec = builder.workSpec;
                    // Retries back off exponentially from 30 s; coerceIn keeps 30000 because it
                    // already lies between 10000 and 18000000 ms.
                    workSpec.backoffPolicy = BackoffMode.EXPONENTIAL;
                    workSpec.backoffDelayMillis = RangeUtils.coerceIn(30000L, 10000L, 18000000L);
                    QueuedWorkRequest request = builder.build();
                    // Each event id and outcome pair gets its own unique name with KEEP, so
                    // enqueuing the same pair while its job exists leaves that job in place.
                    WorkScheduler.getInstance(context.getApplicationContext())
                            .enqueueUniqueWork("guardian_learning_" + eventId + "_" + outcomeValue, ExistingWorkMode.KEEP, request);
                    result = Boolean.TRUE;
                } catch (Throwable throwable) {
                    // Any failure during validation or scheduling becomes a Failure, so the method
                    // returns false instead of throwing.
                    result = new Failure(throwable);
                }
                return !(result instanceof Failure);
            }
            return false;
        } catch (Throwable throwable) {
            // Failures outside the scheduling block, such as those from loadSettings or
            // event.toJson, propagate unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Propaga exceções verificadas sem as declarar.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves as it is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
