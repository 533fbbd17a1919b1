// Stand-in for the app's learning backend (https://api.example/learning): device registration, telemetry, heartbeat and the signed model, over HTTPS on 127.0.0.1:443.
package learningserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The learning backend the app talks to, with the real bookkeeping: register.php issues a
 * device token per installation, telemetry.php and heartbeat.php need that token as a bearer
 * token and keep what they receive, model.php serves the model it holds with an ECDSA (P-256,
 * SHA-256) signature by a key made at start. Everything lives in memory and can be read by tests.
 * Its TLS key comes from target/server.p12 (made by keytool during the build, CN/SAN api.example);
 * jdk.net.hosts.file maps api.example to 127.0.0.1.
 */
public final class LearningServer implements AutoCloseable {
    public static final String PREFIX = "/learning/api/v1/";
    public static final File KEY_STORE = new File(System.getProperty("basedir", "."), "target/server.p12");
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** One accepted request body and the installation whose token sent it. */
    public static final class Received {
        public final String installationId;
        public final String token;
        public final JSONObject body;

        Received(String installationId, String token, JSONObject body) {
            this.installationId = installationId;
            this.token = token;
            this.body = body;
        }
    }

    /** Registration request by installation id. */
    public final Map<String, JSONObject> registrations = new ConcurrentHashMap<>();
    /** Valid tokens and the installation each was issued to; a new registration replaces the old token. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final List<Received> telemetry = new CopyOnWriteArrayList<>();
    public final List<Received> heartbeats = new CopyOnWriteArrayList<>();
    /** Every request as "METHOD path?query", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final Map<String, Deque<Integer>> failures = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair signingKey;
    private final HttpsServer server;
    private final String model;

    private LearningServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        signingKey = generator.generateKeyPair();
        model = defaultModel();

        KeyStore keyStore = loadKeyStore();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "learning-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext(PREFIX + "register.php", exchange -> serve(exchange, "register.php", this::register));
        server.createContext(PREFIX + "telemetry.php", exchange -> serve(exchange, "telemetry.php", this::telemetry));
        server.createContext(PREFIX + "heartbeat.php", exchange -> serve(exchange, "heartbeat.php", this::heartbeat));
        server.createContext(PREFIX + "model.php", exchange -> serve(exchange, "model.php", this::model));
    }

    /** Starts a server on 127.0.0.1:443; close() stops it. */
    public static LearningServer start() throws Exception {
        LearningServer learningServer = new LearningServer();
        learningServer.server.start();
        return learningServer;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Makes HttpsURLConnection trust this server's certificate (and only it) from now on. */
    public static void trustServerCertificate() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("server", loadKeyStore().getCertificate("server"));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** The next request to the endpoint (e.g. "telemetry.php") is answered with this HTTP status and nothing else. */
    public void failNext(String endpoint, int status) {
        failures.computeIfAbsent(endpoint, key -> new ArrayDeque<>()).add(status);
    }

    public String model() {
        return model;
    }

    /** The model signing key, X.509 in base64 (the format of the app's configured keys). */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(signingKey.getPublic().getEncoded());
    }

    /** The signature model.php sends for the text, base64. */
    public String sign(String text) throws Exception {
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(signingKey.getPrivate());
        signer.update(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signer.sign());
    }

    /** A valid model for the app's parser: schema 1, eight weights, valid for 7 days from now. */
    public static String defaultModel() throws JSONException {
        long now = System.currentTimeMillis() / 1000L;
        return new JSONObject()
                .put("schema", 1)
                .put("version", "server-1")
                .put("revision", 1)
                .put("bias", -3.0)
                .put("weights", new JSONArray(new double[]{2.0, 1.1, 1.4, 0.7, 1.3, 0.9, 0.2, 0.5}))
                .put("decision_mode", "SHADOW")
                .put("minimum_model_score", 35)
                .put("maximum_rule_veto_score", 84)
                .put("issued_at_epoch", now)
                .put("expires_at_epoch", now + 7 * 86400L)
                .toString();
    }

    private interface Endpoint {
        /** Answers the request: status and JSON body. */
        Answer handle(HttpExchange exchange, String body) throws Exception;
    }

    private static final class Answer {
        final int status;
        final JSONObject body;

        Answer(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Answer error(int status, String message) throws JSONException {
        return new Answer(status, new JSONObject().put("error", message));
    }

    private void serve(HttpExchange exchange, String endpoint, Endpoint handler) throws IOException {
        try {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Deque<Integer> failing = failures.get(endpoint);
            Integer forced = failing == null ? null : failing.poll();
            Answer answer;
            if (forced != null) {
                answer = error(forced, "forced");
            } else {
                try {
                    answer = handler.handle(exchange, body);
                } catch (JSONException malformed) {
                    answer = error(400, "malformed request: " + malformed.getMessage());
                }
            }
            byte[] bytes = answer.body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception failure) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The installation of the request's bearer token, or null when it has none that this server issued. */
    private String authorize(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(header.substring("Bearer ".length()).trim());
    }

    private Answer register(HttpExchange exchange, String body) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) {
            return error(405, "POST only");
        }
        JSONObject request = new JSONObject(body);
        String installationId = request.getString("installation_id");
        if (installationId.trim().isEmpty()) {
            return error(400, "installation_id is blank");
        }
        byte[] secret = new byte[32];
        random.nextBytes(secret);
        StringBuilder token = new StringBuilder();
        for (byte b : secret) {
            token.append(String.format("%02x", b & 0xff));
        }
        tokens.values().removeIf(installationId::equals);
        tokens.put(token.toString(), installationId);
        registrations.put(installationId, request);
        return new Answer(200, new JSONObject().put("token", token.toString()));
    }

    private Answer telemetry(HttpExchange exchange, String body) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) {
            return error(405, "POST only");
        }
        String installationId = authorize(exchange);
        if (installationId == null) {
            return error(401, "unknown token");
        }
        JSONObject event = new JSONObject(body);
        event.getString("event_id");
        event.getString("outcome");
        telemetry.add(new Received(installationId, bearer(exchange), event));
        return new Answer(200, new JSONObject().put("stored", true));
    }

    private Answer heartbeat(HttpExchange exchange, String body) throws Exception {
        if (!exchange.getRequestMethod().equals("POST")) {
            return error(405, "POST only");
        }
        String installationId = authorize(exchange);
        if (installationId == null) {
            return error(401, "unknown token");
        }
        JSONObject beat = new JSONObject(body);
        beat.getInt("battery_percent");
        beat.getBoolean("charging");
        beat.getBoolean("monitoring");
        heartbeats.add(new Received(installationId, bearer(exchange), beat));
        return new Answer(200, new JSONObject().put("stored", true));
    }

    private Answer model(HttpExchange exchange, String body) throws Exception {
        if (!exchange.getRequestMethod().equals("GET")) {
            return error(405, "GET only");
        }
        String query = exchange.getRequestURI().getQuery();
        if (query == null || !query.equals("schema=1")) {
            return error(400, "schema=1 expected");
        }
        String text = model;
        return new Answer(200, new JSONObject().put("model", text).put("signature", sign(text)));
    }

    private static String bearer(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst("Authorization").substring("Bearer ".length()).trim();
    }

    private static KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, PASSWORD);
        }
        return keyStore;
    }
}
