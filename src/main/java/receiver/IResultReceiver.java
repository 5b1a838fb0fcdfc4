/*
 * Binder interface that delivers a result code and an optional Bundle across processes, under the
 * descriptor android.support.v4.os.IResultReceiver. Stub is the receiving side: a local Binder
 * that registers itself under that descriptor and unpacks incoming transactions into
 * onResultReceived. asInterface turns a raw IBinder back into the interface. It returns the local
 * object when the binder lives in the same process and wraps the binder in Proxy otherwise.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void onResultReceived(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface find this object
            // in asInterface.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(
                    "android.support.v4.os.IResultReceiver");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                return new Proxy(binder);
            }
            return (IResultReceiver) queryLocalInterface;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
                throws RemoteException {
            // Code 1 carries an int result code followed by an int flag: non-zero means a Bundle
            // follows, and zero means null. Example: ints 5 then 0 call onResultReceived(5, null).
            if (i == 1) {
                parcel.enforceInterface("android.support.v4.os.IResultReceiver");
                onResultReceived(parcel.readInt(),
                        parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // This code is answered by writing the descriptor string into the reply parcel.
                parcel2.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
        }

        private static class Proxy implements IResultReceiver {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public void onResultReceived(int i, Bundle bundle) throws RemoteException {

            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
