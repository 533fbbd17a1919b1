/*
 * Function object whose invoke casts its argument to EventPayload and sends it to the EventSink
 * held as the receiver. The constructor passes all six arguments unchanged to FunctionAdapter.
 */
package unnamed;

import kotlin.Unit;

public final class EventHandlerFunction extends FunctionAdapter implements Mapper {
    public EventHandlerFunction(
            int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, flags, owner, receiver, name, signature);
    }


    /**
     * Forwards the payload to the bound receiver and always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object argument) {
        EventPayload payload = (EventPayload) argument;
        EventSink sink = (EventSink) this.receiver;

        sink.send(payload);
        return Unit.INSTANCE;
    }
}
