// Stand-in for WorkManager's Logger.tagWithPrefix as DataKeys calls it; the same tag as WorkLog.tagWithPrefix.
package unnamed;

public final class TagFactory {
    public static String create(String tag) {
        return WorkLog.tagWithPrefix(tag);
    }
}
