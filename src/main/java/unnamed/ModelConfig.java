/*
 * Scores an event from eight scaled features with a logistic model whose parameters can be
 * replaced by JSON. The constructor parses non-blank text. tryParse validates every field and
 * swaps the volatile current model only when all checks pass, keeping the previous model
 * otherwise. effectiveConfig falls back to the built-in default once the current model's expiry
 * has passed. scoreFor combines the scaled features with that model into an integer from 0 to 100.
 */
package unnamed;

import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ModelConfig {
	/**
	 * Built-in model, used until valid JSON is applied and after expiry; its expiry is null, so it
	 * never expires itself.
	 */
	public static final ScoringModel defaultConfig = new ScoringModel(
			"local-1",
			0L,
			-3.15,
			new double[]{2.1, 1.15, 1.45, 0.75, 1.35, 0.95, 0.20, 0.55},
			new DecisionPolicy(DecisionMode.SHADOW, 35, 84),
			null
	);

	/**
	 * volatile makes a model stored by tryParse on one thread visible to readers on others.
	 */
	public volatile ScoringModel current = defaultConfig;

	public ModelConfig(String text) {
		// Blank text keeps the default, and so does a failed parse, since the boolean result is
		// ignored.
		if (!Strings.isBlank(text)) {
			tryParse(this, text);
		}
	}

	public static ScoringModel effectiveConfig(ModelConfig config) {
		long now = System.currentTimeMillis() / 1000L;
		ScoringModel c = config.current;
		Number exp = c.expiresAtEpoch;
		// Expiry is compared in whole seconds: a model expiring at 1000 is still used at now=1000
		// and replaced by the default at 1001.
		return (exp != null && exp.longValue() < now) ? defaultConfig : c;
	}

	public static boolean tryParse(ModelConfig config, String text) {
		// Every thrown exception, whether from JSON access, valueOf or a requirement check,
		// becomes false, so current changes only after all checks pass.
		long nowSec = System.currentTimeMillis() / 1000L;
		Object out;
		try {
			JSONObject root = new JSONObject(text);
			int schema = root.getInt("schema");
			if (schema != 1) throw new IllegalArgumentException("Failed requirement.");

			String version = root.getString("version");
			// version must be 1 to 40 letters, digits, dots, underscores or hyphens.
			if (!Pattern.compile("[A-Za-z0-9._-]{1,40}").matcher(version).matches()) {
				throw new IllegalArgumentException("Failed requirement.");
			}

			long revision = root.optLong("revision", 0L);
			if (revision < 0L) throw new IllegalArgumentException("Failed requirement.");

			double bias = root.getDouble("bias");
			// The abs test rejects infinities and NaN, which fails every comparison; the bias must
			// then lie in [-6, 6].
			if (!(Math.abs(bias) <= Double.MAX_VALUE && bias >= -6.0 && bias <= 6.0)) {
				throw new IllegalArgumentException("Failed requirement.");
			}

			JSONArray weightsArr = root.getJSONArray("weights");
			// Exactly eight weights are needed, one per scaled feature in scoreFor, each in [-4,
			// 4].
			if (weightsArr.length() != 8) throw new IllegalArgumentException("Failed requirement.");

			double[] weights = new double[8];
			for (int i = 0; i < 8; i++) {
				double w = weightsArr.getDouble(i);
				if (!(Math.abs(w) <= Double.MAX_VALUE && w >= -4.0 && w <= 4.0)) {
					throw new IllegalArgumentException("Failed requirement.");
				}
				weights[i] = w;
			}

			// An unknown decision_mode name makes valueOf throw and rejects the whole update;
			// absent keys default to SHADOW, 35 and 84.
			DecisionMode mode = DecisionMode.valueOf(root.optString("decision_mode", "SHADOW"));
			DecisionPolicy policy = new DecisionPolicy(mode, root.optInt("minimum_model_score", 35), root.optInt("maximum_rule_veto_score", 84));

			Long expires = null;
			// issued_at_epoch is required only when an expiry is given.
			if (root.has("expires_at_epoch")) {
				long issued = root.getLong("issued_at_epoch");
				long expire = root.getLong("expires_at_epoch");
				// Issue time may be at most 300 s ahead of now, the expiry must not be past, and
				// the lifetime must be 1 to 691200 s (eight days); issued 1000 with expiry 692200
				// passes, and one second more fails.
				if (issued > nowSec + 300L) throw new IllegalArgumentException("Failed requirement.");
				if (expire < nowSec) throw new IllegalArgumentException("Failed requirement.");
				long ttl = expire - issued;
				if (!(1L <= ttl && ttl < 691201L)) throw new IllegalArgumentException("Failed requirement.");
				expires = expire;
			}

			config.current = new ScoringModel(version, revision, bias, weights, policy, expires);
			out = true;
		} catch (Throwable e) {
			out = new Failure(e);
		}
		return out instanceof Failure ? false : (boolean) out;
	}

	public final int scoreFor(LearningEvent event) {
		// Features come from event.normalized(), not from the raw event.
		LearningEvent features = event.normalized();
		double[] scaled = new double[8];
		// Each feature is scaled into [0, 1]. peak g maps 1..10 onto 0..1, so 5.5 g gives 0.5.
		scaled[0] = RangeUtils.coerceFloat((features.peakG - 1.0f) / 9.0f, 0f, 1f);
		scaled[1] = RangeUtils.coerceFloat(features.orientationDeg / 180.0f, 0f, 1f);
		scaled[2] = RangeUtils.coerceFloat(features.speedDrop / 40.0f, 0f, 1f);
		scaled[3] = RangeUtils.coerceFloat(features.speedBefore / 55.0f, 0f, 1f);
		scaled[4] = RangeUtils.coerceDouble(features.freeFallMs / 1200.0, 0.0, 1.0);
		scaled[5] = RangeUtils.coerceFloat(features.altitudeDrop / 20.0f, 0f, 1f);
		scaled[6] = RangeUtils.coerceFloat(features.dynamicLean / 70.0f, 0f, 1f);
		scaled[7] = features.vehicleContext ? 1.0 : 0.0;

		// The model is read once, so a concurrent update cannot mix one model's bias with
		// another's weights.
		ScoringModel model = effectiveConfig(this);
		double sum = model.bias;
		for (int i = 0; i < 8; i++) {
			sum += scaled[i] * model.weights[i];
		}
		// logistic score scaled to 0..100
		double score = 100.0 / (Math.exp(-RangeUtils.coerceDouble(sum, -20.0, 20.0)) + 1.0);
		// The sum is clamped to [-20, 20] before exp. A sum of 0 gives 50; the default bias alone,
		// -3.15, gives 100/(e^3.15+1), about 4.1, which rounds to 4.
		if (!Double.isNaN(score)) {
			return RangeUtils.coerceInt(score > Integer.MAX_VALUE ? Integer.MAX_VALUE
					: score < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(score), 0, 100);
		}
		Errors.fail("Cannot round NaN value.");
		return 0;
	}
}
