// Stand-in for Compose's ComposableLambda: a keyed composable block; invoking it builds its content into a parent view.
package unnamed;

import android.view.ViewGroup;

import java.util.function.Consumer;

public final class ComposableLambda {
    public final int key;
    public final boolean tracked;
    public final Consumer<ViewGroup> block;

    public ComposableLambda(int key, boolean tracked, Consumer<ViewGroup> block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    public void invoke(ViewGroup parent) {
        this.block.accept(parent);
    }
}
