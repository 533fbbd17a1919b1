// Stand-in for Play services' TaskApiCall.Builder: describes one call a client runs (the remote call, auto-resolve, method key).
package unnamed;

public final class TaskCallBuilder {
    public RemoteCallAdapter remoteCall;
    public boolean autoResolve = true;
    public int methodKey;

    /** The call as described; a call needs its remote call. */
    public TaskCallBuilder build() {
        Preconditions.checkArgument(this.remoteCall != null, "execute parameter required");
        return this;
    }
}
