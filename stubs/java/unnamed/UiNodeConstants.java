// Stand-in for Compose UI's ComposeUiNode.Companion and Alignment.TopStart: the default box alignment and the setters that write a node's properties.
package unnamed;

import android.view.Gravity;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UiNodeConstants {
    /** Alignment.TopStart, as an android.view.Gravity value. */
    public static final int defaultAlignment = Gravity.TOP | Gravity.START;
    public static final Function2 setMeasurePolicy = (node, value) -> set(node, "measurePolicy", value);
    public static final Function2 setLocals = (node, value) -> set(node, "locals", value);
    public static final Function2 setModifier = (node, value) -> set(node, "modifier", value);
    public static final KeyHashSetter setCompositeKeyHash = new KeyHashSetter();

    private static Object set(Object node, String property, Object value) {
        ((Map) node).put(property, value);
        return Unit.INSTANCE;
    }
}
