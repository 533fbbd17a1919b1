package unnamed;

/** Receives the sent-status outcome of one SMS send, exactly once. */
public interface ResultCallback {
    void deliver(SendResult result);
}
