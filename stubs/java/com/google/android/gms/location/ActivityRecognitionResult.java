// Stand-in for Play services' ActivityRecognitionResult: the detected activities of one update, as a Parcelable, and the result list an update intent carries.
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityEvent;

public final class ActivityRecognitionResult implements Parcelable {
    /** Parcel layout: the number of activities, then each activity's type and confidence. */
    public static final Parcelable.Creator<ActivityRecognitionResult> CREATOR = new Parcelable.Creator<ActivityRecognitionResult>() {
        @Override
        public ActivityRecognitionResult createFromParcel(Parcel parcel) {
            int count = parcel.readInt();
            ArrayList<ActivityEvent> events = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                events.add(new ActivityEvent(parcel.readInt(), parcel.readInt()));
            }
            return new ActivityRecognitionResult(events);
        }

        @Override
        public ActivityRecognitionResult[] newArray(int size) {
            return new ActivityRecognitionResult[size];
        }
    };

    /** The probable activities, most probable first. */
    public final List<ActivityEvent> e;

    public ActivityRecognitionResult(List<ActivityEvent> activities) {
        this.e = activities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.e.size());
        for (ActivityEvent event : this.e) {
            parcel.writeInt(event.type);
            parcel.writeInt(event.confidence);
        }
    }

    /**
     * The results in the intent's result-list extra, oldest first, or null without that extra.
     * Play services puts each result there as a marshalled parcel; a result put as itself is
     * taken as it is.
     */
    public static ArrayList<ActivityRecognitionResult> a(Intent intent) {
        Bundle extras = intent.getExtras();
        Object extra = extras != null ? extras.get("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT_LIST") : null;
        if (!(extra instanceof List)) {
            return null;
        }
        ArrayList<ActivityRecognitionResult> results = new ArrayList<>();
        for (Object item : (List<?>) extra) {
            if (item instanceof byte[]) {
                byte[] bytes = (byte[]) item;
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                results.add(CREATOR.createFromParcel(parcel));
                parcel.recycle();
            } else {
                results.add((ActivityRecognitionResult) item);
            }
        }
        return results;
    }
}
