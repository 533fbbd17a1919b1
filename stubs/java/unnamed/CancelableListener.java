// Stand-in for the listener CancelableCallback calls: told to go on or to cancel.
package unnamed;

public interface CancelableListener {
    void onProceed();

    void onCancel();
}
