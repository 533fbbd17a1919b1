// Stand-in for Room's IMultiInstanceInvalidationCallback AIDL interface: a one-way binder call carrying the names of invalidated tables.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteStringReceiver extends IInterface {
    /** The interface token written before the arguments of each call. */
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";

    void sendStrings(String[] strings) throws RemoteException;
}
