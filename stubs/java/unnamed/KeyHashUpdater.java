// Stand-in for the apply step of Compose runtime's Updater.set for the composite key hash: remember it, then write it into the current node.
package unnamed;

public final class KeyHashUpdater {
    public static void update(int remembered, ComposeRecorder composer, int hash, KeyHashSetter setter) {
        composer.updateRememberedValue(remembered);
        setter.invoke(composer.node, hash);
    }
}
