// Stand-in for WorkManager's NetworkType: the network a work request needs.
package unnamed;

public enum NetworkKind {
    NOT_REQUIRED,
    CONNECTED
}
