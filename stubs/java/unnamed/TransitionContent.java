// Stand-in for Compose animation's animated content body: composes the content; this stand-in does not animate, so duration and style are not used.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TransitionContent {
    public static void render(long duration, ContentStyle style, Function2 content, ComposeRecorder composer, int changed) {
        content.invoke(composer, changed);
    }
}
