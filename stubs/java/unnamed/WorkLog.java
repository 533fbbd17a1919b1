// Stand-in for WorkManager's Logger.tagWithPrefix: a log tag with the "WM-" prefix, within Android's 23-character limit.
package unnamed;

public final class WorkLog {
    private static final String TAG_PREFIX = "WM-";
    /** Longest part of the tag kept after the prefix: 23 - 3. */
    private static final int MAX_PREFIXED_TAG_LENGTH = 20;

    /** "WM-" and the tag, cut to its first 20 characters: "ConstraintTracker" gives "WM-ConstraintTracker". */
    public static String tagWithPrefix(String tag) {
        if (tag.length() >= MAX_PREFIXED_TAG_LENGTH) {
            return TAG_PREFIX + tag.substring(0, MAX_PREFIXED_TAG_LENGTH);
        }
        return TAG_PREFIX + tag;
    }
}
