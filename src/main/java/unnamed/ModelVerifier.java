package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.json.JSONObject;

/**
 * Checks a signed model answer of model.php: {"model": "<model JSON text>", "signature":
 * "<base64 ECDSA SHA-256 signature over the UTF-8 bytes of that text>"}.
 */
public final class ModelVerifier {
    private ModelVerifier() {}

    /**
     * Returns the model text when its signature verifies under publicKey or extraKey (each an
     * X.509 EC public key in base64; a blank one is not used) and its revision is not below
     * storedRevision; returns null when the text equals storedModel. Anything else throws.
     */
    public static String verify(String response, String publicKey, String extraKey,
                                long storedRevision, String storedModel) throws Exception {
        JSONObject root = new JSONObject(response);
        String model = root.getString("model");
        byte[] signature = Base64.getDecoder().decode(root.getString("signature"));
        byte[] signed = model.getBytes(StandardCharsets.UTF_8);
        boolean verified = false;
        for (String key : new String[]{publicKey, extraKey}) {
            if (!verified && !Strings.isBlank(key)) {
                verified = verifies(key, signed, signature);
            }
        }
        if (!verified) {
            throw new SecurityException("Model signature does not verify");
        }
        long revision = new JSONObject(model).optLong("revision", 0L);
        if (revision < storedRevision) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return model.equals(storedModel) ? null : model;
    }

    private static boolean verifies(String key, byte[] signed, byte[] signature) {
        try {
            PublicKey publicKey = KeyFactory.getInstance("EC")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key.trim())));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(publicKey);
            verifier.update(signed);
            return verifier.verify(signature);
        } catch (Exception unusable) {
            // A key that does not decode, or a malformed signature, verifies nothing.
            return false;
        }
    }
}
