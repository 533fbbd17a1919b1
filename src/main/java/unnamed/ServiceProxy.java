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
     * Flag 1 is IBinder.FLAG_ONEWAY, so no reply is read. The parcel is recycled even if transact
     * throws.
     */
    @Override
    public final void sendStrings(String[] strArr) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteStringReceiver.DESCRIPTOR);
            obtain.writeStringArray(strArr);
            this.binder.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
