/*
 * Client side of a Binder interface: newRequestParcel starts a request with the descriptor token,
 * and transact sends it synchronously, rethrowing any exception the remote side wrote into the
 * reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
	private final IBinder remote;
	private final String descriptor;

	protected RemoteInterfaceProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	public IBinder asBinder() {
		return remote;
	}

	protected final Parcel newRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	/**
	 * The request is recycled in every case, so callers must not reuse it; a returned reply
	 * belongs to the caller to recycle.
	 */
	protected final Parcel transact(int code, Parcel request) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, request, reply, 0);

			reply.readException();
			return reply;
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			request.recycle();
		}
	}
}
