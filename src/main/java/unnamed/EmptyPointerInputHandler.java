/*
 * Shared do-nothing pointer handler: invoke ignores the pointer scope and the continuation and
 * returns Unit at once, so it never suspends and never reads events.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;

public final class EmptyPointerInputHandler implements PointerInputEventHandler {
    public static final EmptyPointerInputHandler INSTANCE = new EmptyPointerInputHandler();

    @Override
    public final Object invoke(PointerScope scope, SuspendContinuation continuation) {
        return Unit.INSTANCE;
    }
}
