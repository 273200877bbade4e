/*
 * Client side of the IQSCommunicationService binder interface. Each method writes the interface
 * token and its arguments into a pooled Parcel and calls transact on the remote binder with a
 * fixed code from 1 to 6. It then rethrows any exception reported by the other side and reads the
 * result. Codes, and the order of arguments and results, must match
 * QSCommunicationServiceStub.onTransact. Both Parcels are recycled in finally, so they go back to
 * the pool even when transact throws.
 */
package com.evtanix.optimize;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService;

class QSCommunicationServiceProxy implements IQSCommunicationService {
	private IBinder remote;

	QSCommunicationServiceProxy(IBinder binder) {
		remote = binder;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}

	@Override
	public String queryInfo() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			// Flag 0 makes the call synchronous, so reply is filled by the time transact returns.
			this.remote.transact(1, data, reply, 0);
			// Throws the exception written by the service, or returns normally when the service
			// wrote writeNoException.
			reply.readException();
			String readString = reply.readString();
			return readString;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public String queryState() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			this.remote.transact(2, data, reply, 0);
			reply.readException();
			String readString = reply.readString();
			return readString;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean sendMessage(String message) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			data.writeString(message);
			this.remote.transact(3, data, reply, 0);
			reply.readException();
			// The stub writes 1 for true and 0 for false.
			boolean z = reply.readInt() != 0;
			return z;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean sendData(byte[] bytes) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			data.writeByteArray(bytes);
			this.remote.transact(4, data, reply, 0);
			reply.readException();
			boolean z = reply.readInt() != 0;
			// Copies the array sent back by the stub into the caller's array, so bytes also
			// carries output. readByteArray throws if the returned length differs from
			// bytes.length.
			reply.readByteArray(bytes);
			return z;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void reset() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			this.remote.transact(5, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void receiveData(byte[] bytes) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			data.writeByteArray(bytes);
			this.remote.transact(6, data, reply, 0);
			reply.readException();
			// The same in-out copy as sendData, without a result flag.
			reply.readByteArray(bytes);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
