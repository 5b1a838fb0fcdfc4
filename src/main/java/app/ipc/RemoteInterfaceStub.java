/*
 * Server side of a Binder interface, registered under its descriptor. Application call codes get
 * their token checked; system codes go to Binder first, and anything left unhandled reaches
 * onTransactExtra, which returns false unless overridden.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceStub extends Binder implements IInterface {
	protected RemoteInterfaceStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public boolean onTransact(
			int code,
			Parcel data,
			Parcel reply,
			int flags)
			throws RemoteException {
		boolean handled = false;

		if (code <= IBinder.LAST_CALL_TRANSACTION) {
			// enforceInterface throws SecurityException when the token the proxy wrote in
			// newRequestParcel doesn't match.
			data.enforceInterface(getInterfaceDescriptor());
		} else {
			handled = super.onTransact(code, data, reply, flags);
		}

		return handled || onTransactExtra(code, data, reply, flags);
	}

	protected boolean onTransactExtra(
			int code,
			Parcel data,
			Parcel reply,
			int flags)
			throws RemoteException {
		return false;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
