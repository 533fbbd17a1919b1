// Stand-in for a one-shot AndroidX listener told once its lifecycle has reached STARTED.
package unnamed;

public interface StartListener {
    void onStarted();
}
