/*
 * Tests the signed-model path: ModelVerifier.verify checks an envelope holding model text and a
 * Base64 ECDSA signature, ModelConfig.tryParse applies field and time rules, and scoreFor turns an
 * event into a score. Keys are fresh P-256 pairs each run. model builds a valid schema-1 model
 * with eight weights, valid for one day from now, which each case then alters.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Signed-model verification, model parsing rules and scoring. */
public class ModelConfigTest {
    static KeyPair keys() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
        g.initialize(new ECGenParameterSpec("secp256r1"));
        return g.generateKeyPair();
    }

    static String pub(KeyPair k) {
        // getEncoded on a public key gives its X.509 SubjectPublicKeyInfo bytes, the form the
        // verifier is handed here.
        return Base64.getEncoder().encodeToString(k.getPublic().getEncoded());
    }

    /**
     * Signs signedText but puts sentText in the envelope, so passing two different texts builds a
     * signature that does not match the model sent.
     */
    static String signed(KeyPair k, String signedText, String sentText) throws Exception {
        Signature s = Signature.getInstance("SHA256withECDSA");
        s.initSign(k.getPrivate());
        s.update(signedText.getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("model", sentText)
                .put("signature", Base64.getEncoder().encodeToString(s.sign())).toString();
    }

    static JSONObject model() throws Exception {
        // Epoch seconds, the unit of the issued and expiry fields.
        long now = System.currentTimeMillis() / 1000L;
        return new JSONObject().put("schema", 1).put("version", "m-2.1_b").put("revision", 3).put("bias", -2.0)
                .put("weights", new JSONArray(new double[]{4, 2, 0, 0, 0, 0, 0, 1}))
                .put("issued_at_epoch", now).put("expires_at_epoch", now + 86400);
    }

    @Test
    public void verifyChecksSignatureRevisionAndChange() throws Exception {
        KeyPair key = keys(), other = keys();
        String text = model().toString();
        String good = signed(key, text, text);
        // By these calls, a stored revision of 3 accepts revision 3, an empty current text counts
        // as a change, and a match on the second key suffices when the first differs.
        assertEquals(text, ModelVerifier.verify(good, pub(key), "", 3, ""));
        assertEquals(text, ModelVerifier.verify(good, pub(other), pub(key), 0, "old"));
        // A model identical to the current text gives null rather than an exception.
        assertNull(ModelVerifier.verify(good, pub(key), "", 3, text));
        // Refused cases: text altered after signing, a signature from another key, and revision 3
        // when 4 is stored; each must throw.
        String[] refused = {signed(key, text, text.replace("m-2.1_b", "m-2.1_c")), signed(other, text, text), good};
        long[] stored = {0, 0, 4};
        for (int i = 0; i < refused.length; i++) {
            try {
                ModelVerifier.verify(refused[i], pub(key), "", stored[i], "");
                fail("accepted case " + i);
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void tryParseRules() throws Exception {
        long now = System.currentTimeMillis() / 1000L;
        ModelConfig config = new ModelConfig("");
        // Accepted at the edges: bias 6, weights of 4 and -4, and a lifetime of exactly 691200
        // seconds (eight days) issued 1000 seconds ago.
        assertTrue(ModelConfig.tryParse(config, model().put("bias", 6.0)
                .put("weights", new JSONArray(new double[]{4, -4, 0, 0, 0, 0, 0, 0}))
                .put("issued_at_epoch", now - 1000).put("expires_at_epoch", now - 1000 + 691200).toString()));
        assertEquals("m-2.1_b", ModelConfig.effectiveConfig(config).version);
        assertEquals(3L, config.current.revision);
        // Each is refused: schema 2, a version with a space or of 41 characters, bias -6.5, weight
        // 4.5, seven weights, an unknown decision mode, issue 400 s ahead, already expired, a
        // lifetime one second over eight days, and expiry equal to issue.
        JSONObject[] bad = {
            model().put("schema", 2), model().put("version", "a b"), model().put("version", "x".repeat(41)),
            model().put("bias", -6.5), model().put("weights", new JSONArray(new double[]{4.5, 0, 0, 0, 0, 0, 0, 0})),
            model().put("weights", new JSONArray(new double[]{0, 0, 0, 0, 0, 0, 0})),
            model().put("decision_mode", "LOUD"), model().put("issued_at_epoch", now + 400),
            model().put("expires_at_epoch", now - 10).put("issued_at_epoch", now - 20),
            model().put("expires_at_epoch", now + 691201), model().put("expires_at_epoch", now)};
        for (JSONObject b : bad) {
            assertFalse(b.toString(), ModelConfig.tryParse(config, b.toString()));
        }
        // Refused parses leave the previously accepted model in place.
        assertEquals(6.0, config.current.bias, 0);
        // Text that cannot be parsed at construction falls back to the shared default
        // configuration.
        assertSame(ModelConfig.defaultConfig, new ModelConfig("{").current);
    }

    @Test
    public void scoreForScalesClampsAndUsesModel() throws Exception {
        ModelConfig config = new ModelConfig(model().toString());
        // Same model, different inputs: 88 here, and 50 in the next case, whose values -3 and 400
        // lie far outside the first case's.
        assertEquals(88, config.scoreFor(new LearningEvent("e", "FALL", "WALKING", 5.5f, 90f, 0, 0, 0, 0, 0, true)));
        assertEquals(50, config.scoreFor(new LearningEvent("e", "FALL", "WALKING", -3f, 400f, 0, 0, 0, 0, 0, false)));
        // Nonzero weights only from the third feature on, so this case exercises the inputs the
        // first model ignores.
        ModelConfig halves = new ModelConfig(model().put("bias", -1.5)
                .put("weights", new JSONArray(new double[]{0, 0, 4, -4, 2, -2, 3, 0.5})).toString());
        assertEquals(62, halves.scoreFor(new LearningEvent("e", "FALL", "CAR", 0, 0, 20f, 27.5f, 600, 10f, 35f, true)));
        // An empty text uses the default model, which scores this still event at 4.
        assertEquals(4, new ModelConfig("").scoreFor(new LearningEvent("e", "FALL", "STILL", 1, 0, 0, 0, 0, 0, 0, false)));
    }
}
