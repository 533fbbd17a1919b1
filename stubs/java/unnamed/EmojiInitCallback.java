// Stand-in for AndroidX EmojiCompat.InitCallback: told when emoji loading succeeded or failed; both do nothing by default.
package unnamed;

public abstract class EmojiInitCallback {
    public void onInitialized() {
    }

    public void onFailed(Throwable throwable) {
    }
}
