/*
 * Holds one log tag, built once by WorkLog.tagWithPrefix when the class loads.
 */
package unnamed;

public abstract class ConstraintLogTags {
    public static final String tag;

    static {
        tag = WorkLog.tagWithPrefix("ConstraintTracker");
    }
}
