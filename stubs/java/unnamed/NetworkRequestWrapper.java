// Stand-in for WorkManager's NetworkRequestCompat: an optional platform NetworkRequest inside the constraints.
package unnamed;

import android.net.NetworkRequest;

public final class NetworkRequestWrapper {
    /** null: no specific request, the constraints' network kind applies. */
    public final NetworkRequest networkRequest;

    public NetworkRequestWrapper(NetworkRequest networkRequest) {
        this.networkRequest = networkRequest;
    }
}
