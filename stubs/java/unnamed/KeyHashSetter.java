// Stand-in for Compose UI's ComposeUiNode.SetCompositeKeyHash: writes the composite key hash into a node.
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeyHashSetter implements Function2 {
    @Override
    public Object invoke(Object node, Object hash) {
        ((Map) node).put("compositeKeyHash", hash);
        return Unit.INSTANCE;
    }
}
