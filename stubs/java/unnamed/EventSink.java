// Stand-in for the receiver bound by EventHandlerFunction: takes the events sent to it.
package unnamed;

public interface EventSink {
    void send(EventPayload payload);
}
