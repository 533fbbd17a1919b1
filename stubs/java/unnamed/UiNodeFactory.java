// Stand-in for Compose UI's ComposeUiNode.Constructor: makes a new layout node, here a map of the properties set on it.
package unnamed;

import java.util.HashMap;
import kotlin.jvm.functions.Function0;

public final class UiNodeFactory implements Function0 {
    public static final UiNodeFactory instance = new UiNodeFactory();

    private UiNodeFactory() {}

    @Override
    public Object invoke() {
        return new HashMap();
    }
}
