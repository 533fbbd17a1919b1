// Stand-in for Compose's emoji load callback: marks the emoji font loaded, and caches the final load state in the holder.
package unnamed;

public final class EmojiLoadCallback extends EmojiInitCallback {
    public final StateHolder loaded;
    /** The emoji-support holder (TaggedHolder kind 0) whose payload caches the font load state. */
    public final TaggedHolder holder;

    public EmojiLoadCallback(StateHolder loaded, TaggedHolder holder) {
        this.loaded = loaded;
        this.holder = holder;
    }

    @Override
    public void onInitialized() {
        loaded.setValue(true);
        holder.payload = new ConstantState(true);
    }

    @Override
    public void onFailed(Throwable throwable) {
        holder.payload = new ConstantState(false);
    }
}
