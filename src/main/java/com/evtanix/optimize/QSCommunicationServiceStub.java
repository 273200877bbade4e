/*
 * Service side of IQSCommunicationService. onTransact selects a call by its code, checks the
 * interface token, calls the abstract method a subclass implements and writes the result in the
 * order QSCommunicationServiceProxy reads it. asInterface turns a binder into a callable object:
 * it returns the local object directly when one of the right type is found, and otherwise wraps
 * the binder in a proxy.
 */
package com.evtanix.optimize;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService;

public abstract class QSCommunicationServiceStub extends Binder implements
		IQSCommunicationService {

	/**
	 * Returns null for a null binder.
	 */
	public static IQSCommunicationService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface queryLocalInterface = binder
				.queryLocalInterface("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
		if (queryLocalInterface == null
				|| !(queryLocalInterface instanceof IQSCommunicationService)) {
			return new QSCommunicationServiceProxy(binder);
		}
		return (IQSCommunicationService) queryLocalInterface;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case 1:
			// enforceInterface throws SecurityException when the token written by the caller is a
			// different descriptor.
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			String info = queryInfo();
			reply.writeNoException();
			reply.writeString(info);
			return true;
		case 2:
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			String state = queryState();
			reply.writeNoException();
			reply.writeString(state);
			return true;
		case 3:
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			boolean messageResult = sendMessage(data.readString());
			reply.writeNoException();
			reply.writeInt(messageResult ? 1 : 0);
			return true;
		case 4:
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			// createByteArray returns a new array, or null if the caller sent null. sendData may
			// change it, and it is written back so the proxy can copy it into the caller's array.
			byte[] bytes = data.createByteArray();
			boolean dataResult = sendData(bytes);
			reply.writeNoException();
			reply.writeInt(dataResult ? 1 : 0);
			reply.writeByteArray(bytes);
			return true;
		case 5:
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			reset();
			reply.writeNoException();
			return true;
		case 6:
			data.enforceInterface("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			byte[] receivedBytes = data.createByteArray();
			receiveData(receivedBytes);
			reply.writeNoException();
			reply.writeByteArray(receivedBytes);
			return true;
		case 1598968902:
			// INTERFACE_TRANSACTION
			reply.writeString("com.evtanix.android.supprtthirdqs.aidl.IQSCommunicationService");
			return true;
		default:
			// Codes not listed fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
