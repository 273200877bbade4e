/*
 * Service side of IQSStateService: code 1 reports isLoggedIn as an int and code 2 calls
 * resetState. The constructor attaches this object under the descriptor, so a caller in the same
 * process can get it back from queryLocalInterface without parceling.
 */
package com.evtanix.optimize;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtanix.android.supprtthirdqs.aidl.IQSStateService;

public abstract class QSStateServiceStub extends Binder implements
		IQSStateService {
	public QSStateServiceStub() {
		attachInterface(this, "com.evtanix.android.supprtthirdqs.aidl.IQSStateService");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		// Stays 0 for false and becomes 1 for true, the encoding a caller reads back with readInt.
		int result = 0;
		switch (code) {
		case 1:
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSStateService");
			boolean loggedIn = isLoggedIn();
			reply.writeNoException();
			if (loggedIn) {
				result = 1;
			}
			reply.writeInt(result);
			return true;
		case 2:
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSStateService");
			resetState();
			reply.writeNoException();
			return true;
		case 1598968902:
			// INTERFACE_TRANSACTION
			reply.writeString("com.evtanix.android.supprtthirdqs.aidl.IQSStateService");
			return true;
		default:
			return super.onTransact(code, data, reply, flags);
		}
	}
}
