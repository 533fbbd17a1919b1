// Stand-in for Compose UI's ComposeUiNode.Constructor: makes a new layout node, here a map of the properties set on it.
package unnamed;

import java.util.HashMap;

public final class UiNodeFactory implements NullaryFunction {
    public static final UiNodeFactory instance = new UiNodeFactory();

    private UiNodeFactory() {}

    @Override
    public Object invoke() {
        return new HashMap();
    }
}
