// Stand-in for Compose runtime's Updater.set: writes a value into the current node when it is new or changed.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NodeUpdater {
    public static void set(Function2 setter, ComposeRecorder composer, Object value) {
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            setter.invoke(composer.node, value);
        }
    }
}
