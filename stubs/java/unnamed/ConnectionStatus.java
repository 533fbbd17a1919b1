// Stand-in for Play services' ConnectionResult: the outcome of a connection attempt (error code 0 is success).
package unnamed;

public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
