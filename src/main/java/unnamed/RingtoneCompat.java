package unnamed;

import android.media.Ringtone;

/** API 28 calls kept apart so older devices never resolve them. */
public final class RingtoneCompat {
    private RingtoneCompat() {}

    public static void enableLooping(Ringtone ringtone) {
        ringtone.setLooping(true);
    }
}
