// Stand-in for Compose's ComposeView: a FrameLayout that runs its content, which builds plain Android views into it.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class ComposeView extends FrameLayout {
    /** Compose's CompositionContext; kept as given (MainActivity passes null). */
    public Object parentCompositionContext;
    public ComposableLambda content;

    public ComposeView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
        this.parentCompositionContext = parent;
    }

    /** What the view shows is replaced by what the new content builds. */
    public void setContent(ComposableLambda content) {
        this.content = content;
        removeAllViews();
        content.invoke(this);
    }
}
