/*
 * Adapts a CancelableListener to a ValueProvider: call() runs onProceed when kind is 0 and
 * onCancel for every other kind, returning Unit in both cases.
 */
package unnamed;

import kotlin.Unit;

public final class CancelableCallback implements ValueProvider {
    public final int kind;
    public final CancelableListener callback;

    public CancelableCallback(CancelableListener callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                callback.onProceed();
                return Unit.INSTANCE;
            }
            default:
                callback.onCancel();
                return Unit.INSTANCE;
        }
    }
}
