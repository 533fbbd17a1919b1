/*
 * Handles activity-recognition broadcasts: it takes one ActivityRecognitionResult from the intent,
 * selects the detected activity with the highest confidence, maps its type to a MotionHint and
 * writes the hint, the clamped confidence and the current time to the "guardian_activity_state"
 * preferences. The result is read from the intent extra, either as marshalled bytes or as a
 * parcelable, and otherwise taken as the last element of the list from
 * ActivityRecognitionResult.a. Intents that carry neither produce no write.
 */
package pt.ralvavia.sos.safety;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.ActivityRecognitionResult;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.MotionHint;
import unnamed.ActivityEvent;
import unnamed.Preconditions;
import unnamed.MathUtils2;

public final class ActivityRecognitionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        MotionHint hint;
        context.getClass();
        intent.getClass();
        // Early exit when the extra is absent and the list from ActivityRecognitionResult.a is
        // null or empty.
        if (!intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")) {
            ArrayList results = ActivityRecognitionResult.a(intent);
            if (results == null || results.isEmpty()) {
                return;
            }
        }
        ActivityRecognitionResult result;
        extract:
        {
            if (!intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT")) {
                ArrayList results = ActivityRecognitionResult.a(intent);
                if (results == null || results.isEmpty()) {
                    result = null;
                    break extract;
                }
            }
            BaseBundle extras = intent.getExtras();
            Object extra = extras != null ? extras.get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT") : null;
            if (extra instanceof byte[]) {
                // The result may arrive as a marshalled parcel
                byte[] bytes = (byte[]) extra;
                Parcelable.Creator<ActivityRecognitionResult> creator = ActivityRecognitionResult.CREATOR;
                Preconditions.checkNotNull(creator);
                Parcel parcel = Parcel.obtain();
                // unmarshall leaves the read position at the end of the data, so it is reset to 0
                // before the creator reads the result.
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                ActivityRecognitionResult parsed = creator.createFromParcel(parcel);
                parcel.recycle();
                result = parsed;
            } else if (extra instanceof ActivityRecognitionResult) {
                result = (ActivityRecognitionResult) extra;
            } else {
                result = null;
            }
        }
        // When the extra held neither bytes nor a result, the last element of the list from a is
        // used, so an empty list leaves no result.
        if (result == null) {
            ArrayList results = ActivityRecognitionResult.a(intent);
            if (results == null || results.isEmpty()) {
                result = null;
            } else {
                result = (ActivityRecognitionResult) results.get(results.size() - 1);
            }
        }
        if (result != null) {
            // Elements of e are treated as ActivityEvent values in the selection below.
            Iterable activities = result.e;
            activities.getClass();
            // Pick the activity with the highest confidence
            Iterator it = activities.iterator();
            Object best = null;
            if (it.hasNext()) {
                best = it.next();
                if (it.hasNext()) {
                    int bestConfidence = ((ActivityEvent) best).confidence;
                    do {
                        Object candidate = it.next();
                        int confidence = ((ActivityEvent) candidate).confidence;
                        // Strict comparison keeps the earlier activity on ties; for example,
                        // confidences 40, 70, 70 select the second entry.
                        if (bestConfidence < confidence) {
                            best = candidate;
                            bestConfidence = confidence;
                        }
                    } while (it.hasNext());
                }
            }
            ActivityEvent activityEvent = (ActivityEvent) best;
            if (activityEvent != null) {
                int type = activityEvent.type;
                int normalizedType = 4;
                // Types outside 0..23 become 4, which has no case and falls through to UNKNOWN.
                if (type <= 23 && type >= 0) {
                    normalizedType = type;
                }
                switch (normalizedType) {
                    case 0:
                        hint = MotionHint.IN_VEHICLE;
                        break;
                    case 1:
                        hint = MotionHint.BICYCLE;
                        break;
                    case 2:
                    // Types 2 and 7 both map to WALKING; every type without a case maps to
                    // UNKNOWN.
                    case 7:
                        hint = MotionHint.WALKING;
                        break;
                    case 3:
                        hint = MotionHint.STILL;
                        break;
                    case 8:
                        hint = MotionHint.RUNNING;
                        break;
                    default:
                        hint = MotionHint.UNKNOWN;
                        break;
                }
                // Confidence is clamped to 0..100 (120 is stored as 100), and apply writes
                // asynchronously.
                context.getSharedPreferences("guardian_activity_state", Context.MODE_PRIVATE).edit().putString("hint", hint.name()).putInt("confidence", MathUtils2.clamp(activityEvent.confidence, 0, 100)).putLong("epoch_ms", System.currentTimeMillis()).apply();
            }
        }
    }
}
