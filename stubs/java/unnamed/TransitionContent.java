// Stand-in for Compose animation's animated content body: composes the content; this stand-in does not animate, so duration and style are not used.
package unnamed;

public final class TransitionContent {
    public static void render(long duration, ContentStyle style, BinaryFunction content, ComposeRecorder composer, int changed) {
        content.invoke(composer, changed);
    }
}
