// Stand-in for Compose UI's PointerInputEventHandler: the suspending handler run for a node's pointer input.
package androidx.compose.ui.input.pointer;

import unnamed.PointerScope;
import unnamed.SuspendContinuation;

public interface PointerInputEventHandler {
    Object invoke(PointerScope scope, SuspendContinuation continuation);
}
