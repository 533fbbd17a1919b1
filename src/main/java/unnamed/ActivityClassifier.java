/*
 * Turns one reading of speed, a motion hint and a confidence, together with buffered motion
 * statistics, into an activity type and a confidence score. classify is static and reads only its
 * arguments, while computeStats reduces the samples deque of an instance into a MotionStats that
 * callers pass to classify as its second argument. Readings below 18 km/h without an in-vehicle
 * hint go through a first-match list of on-foot and still tests; the rest are scored as
 * motorcycle, vehicle or car.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class ActivityClassifier {
    /**
     * Raw deque; computeStats casts every element to MotionSample, so anything else stored here
     * fails with ClassCastException when stats are computed.
     */
    public final ArrayDeque samples = new ArrayDeque<>();
    public ActivityType currentActivity;
    public ActivityType candidateActivity;
    public long lastTimestamp;
    public int candidateCount;
    public ClassifierState state;

    public ActivityClassifier() {
        this.currentActivity = ActivityType.UNKNOWN;
        this.candidateActivity = ActivityType.UNKNOWN;
        this.lastTimestamp = Long.MIN_VALUE;
        this.state = new ClassifierState(null, 0, 0.0F, null, null, null, 0.0F, false, 0L, 1023);
    }

    /**
     * Speed is multiplied by 3.6 to turn metres per second into km/h. The first matching rule
     * wins, and the input confidence, clamped to 0..100, feeds every score except HEIGHT_CHANGE
     * and UNKNOWN.
     */
    public static ActivityResult classify(ActivityInput input, MotionStats motion) {
        float rotationRms = motion.rotationRms;
        float accelerationDeviation = motion.accelerationDeviation;
        float speed = input.speed;
        MotionHint detected = input.detectedActivity;
        float speedKmh = speed * 3.6F;
        int baseConfidence = MathUtils2.clamp(input.confidence, 0, 100);
        // A NaN speed fails the >= test and lands in this branch, where it also fails every range
        // test, leaving only the hints to decide. E.g. 5 m/s is exactly 18 km/h and goes to the
        // vehicle branch.
        if (!(speedKmh >= 18.0F) && detected != MotionHint.IN_VEHICLE) {
            // Tests run in order, so a bicycle match wins over running: 10 km/h with rotationRms
            // 0.25 and accelerationDeviation 0.3 gives BICYCLE, and confidence 90 scores 90 / 3 +
            // 55 = 85.
            if (detected == MotionHint.BICYCLE || 8.0F <= speedKmh && speedKmh <= 35.0F && rotationRms > 0.18F) {
                return new ActivityResult(ActivityType.BICYCLE, Math.min(baseConfidence / 3 + 55, 92));
            }

            if (detected == MotionHint.RUNNING || 8.0F <= speedKmh && speedKmh <= 18.0F && accelerationDeviation > 0.16F) {
                return new ActivityResult(ActivityType.RUNNING, Math.min(baseConfidence / 3 + 55, 91));
            }

            // Exactly 8 km/h with enough rotation was already taken by the bicycle test above.
            if (detected == MotionHint.WALKING || 1.2F <= speedKmh && speedKmh <= 8.0F && accelerationDeviation > 0.05F) {
                return new ActivityResult(ActivityType.WALKING, Math.min(baseConfidence / 3 + 58, 92));
            }

            Float heightChange = input.heightChange;
            // Reached only after the three moving tests fail; readings from 8 up to 18 km/h skip
            // this test and fall through.
            if (speedKmh < 8.0F && heightChange != null && Math.abs(heightChange.floatValue()) >= 3.0F) {
                int heightConfidence = input.heightConfirmed ? 84 : 55;
                return new ActivityResult(ActivityType.HEIGHT_CHANGE, heightConfidence);
            }

            // The STILL hint wins at any speed below 18 km/h; without it, both a near-zero speed
            // and a low acceleration spread are needed.
            if (detected == MotionHint.STILL || speedKmh < 1.2F && accelerationDeviation < 0.055F) {
                return new ActivityResult(ActivityType.STILL, Math.min(baseConfidence / 3 + 60, 94));
            }

            return new ActivityResult(ActivityType.UNKNOWN, 42);
        } else {
            // score how strongly the motion pattern points to a two-wheeled vehicle
            int vehicleScore = (detected == MotionHint.IN_VEHICLE ? 18 : 0) + (speedKmh >= 25.0F ? 12 : 0);
            float leanDeviation = motion.leanDeviation;
            // Clamped to 0..100. E.g. no detection at 30 km/h with leanDeviation 6,
            // rotationRms 0.3 and accelerationDeviation 0.2 scores 12 + 20 + 14 + 16 = 62, which
            // gives VEHICLE.
            vehicleScore = MathUtils2.clamp(vehicleScore
                    + (leanDeviation >= 10.0F ? 32 : leanDeviation >= 6.0F ? 20 : leanDeviation >= 3.0F ? 8 : 0)
                    + (rotationRms >= 0.65F ? 22 : rotationRms >= 0.3F ? 14 : 0)
                    + (0.09F <= accelerationDeviation && accelerationDeviation <= 0.65F ? 16 : accelerationDeviation > 0.65F ? 5 : 0), 0, 100);
            ActivityResult result;
            // The 0..100 score splits at 70 and 48. E.g. score 80 with confidence 50 gives 50 / 5
            // + 80 = 90 for MOTORCYCLE.
            if (vehicleScore >= 70) {
                result = new ActivityResult(ActivityType.MOTORCYCLE, Math.min(baseConfidence / 5 + vehicleScore, 94));
            } else if (48 <= vehicleScore && vehicleScore < 70) {
                result = new ActivityResult(ActivityType.VEHICLE, Math.min(baseConfidence / 4 + 55, 86));
            } else {
                // E.g. an IN_VEHICLE hint at 20 km/h with no lean or rotation and
                // accelerationDeviation 0.05 scores 18 and lands here; confidence 60 then gives 60
                // / 3 + 58 = 78, with 8 more above 35 km/h, capped at 93.
                int carConfidence = baseConfidence / 3 + 58 + (speedKmh > 35.0F ? 8 : 0);
                result = new ActivityResult(ActivityType.CAR, Math.min(carConfidence, 93));
            }

            return result;
        }
    }

    /**
     * All zeros when no samples are buffered; otherwise the population spread of the acceleration
     * magnitude, the root mean square of the rotation rate and the lean spread around the circular
     * mean.
     */
    public final MotionStats computeStats() {
        ArrayDeque samples = this.samples;
        if (samples.isEmpty()) {
            return new MotionStats(0.0F, 0.0F, 0.0F);
        }
        // Separate passes follow because the later ones need a mean from an earlier one; sums are
        // kept in double but cast to float before dividing by this count.
        float sampleCount = samples.size();

        Iterator iterator = samples.iterator();
        double accelerationSum = 0.0;
        while (iterator.hasNext()) {
            accelerationSum += ((MotionSample) iterator.next()).accelerationG;
        }
        float meanAcceleration = (float) accelerationSum / sampleCount;

        // the mean lean is taken as a circular mean of the sample angles
        iterator = samples.iterator();
        double sinSum = 0.0;
        while (iterator.hasNext()) {
            sinSum += Math.sin(Math.toRadians(((MotionSample) iterator.next()).leanDegrees));
        }
        float meanSin = (float) sinSum / sampleCount;

        iterator = samples.iterator();
        double cosSum = 0.0;
        while (iterator.hasNext()) {
            cosSum += Math.cos(Math.toRadians(((MotionSample) iterator.next()).leanDegrees));
        }
        // atan2 gives -180..180 degrees, so angles 350 and 10 average to 0 instead of 180.
        float meanLean = (float) Math.toDegrees(Math.atan2(meanSin, (float) cosSum / sampleCount));

        iterator = samples.iterator();
        double accelerationSquares = 0.0;
        while (iterator.hasNext()) {
            float diff = ((MotionSample) iterator.next()).accelerationG - meanAcceleration;
            accelerationSquares += diff * diff;
        }
        // Population variance: divided by n, not n - 1.
        float accelerationVariance = (float) accelerationSquares / sampleCount;

        iterator = samples.iterator();
        double rotationSquares = 0.0;
        while (iterator.hasNext()) {
            float rate = ((MotionSample) iterator.next()).rotationRate;
            rotationSquares += rate * rate;
        }
        float rotationMeanSquare = (float) rotationSquares / sampleCount;

        iterator = samples.iterator();
        double leanSquares = 0.0;
        while (iterator.hasNext()) {
            // Java % keeps the sign of the dividend, so the difference lies in -360..360 before
            // folding into -180..180; lean 350 against mean 10 gives 340, then -20.
            float diff = (((MotionSample) iterator.next()).leanDegrees - meanLean) % 360.0F;
            if (diff > 180.0F) {
                diff -= 360.0F;
            }
            if (diff < -180.0F) {
                diff += 360.0F;
            }
            // E.g. leans 350 and 10 give mean 0, folded differences -10 and 10, variance 100 and a
            // lean spread of 10.
            leanSquares += diff * diff;
        }
        float leanVariance = (float) leanSquares / sampleCount;

        return new MotionStats((float) Math.sqrt(accelerationVariance < 0.0F ? 0.0F : accelerationVariance),
                (float) Math.sqrt(rotationMeanSquare < 0.0F ? 0.0F : rotationMeanSquare),
                (float) Math.sqrt(!(leanVariance < 0.0F) ? leanVariance : 0.0F));
    }
}
