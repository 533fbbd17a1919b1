// Stand-in for the event type that EventHandlerFunction hands to its sink; no member of it is called.
package unnamed;

public interface EventPayload {
}
