package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteStringReceiver {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The call is one-way (IBinder.FLAG_ONEWAY), so no reply is read. The parcel is recycled even if
     * transact throws.
     */
    @Override
    public final void sendStrings(String[] strings) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteStringReceiver.DESCRIPTOR);
            data.writeStringArray(strings);
            this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
