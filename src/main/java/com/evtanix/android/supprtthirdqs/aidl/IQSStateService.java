package com.evtanix.android.supprtthirdqs.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** The AIDL interface through which other apps ask the client's login state (QSStateServiceStub). */
public interface IQSStateService extends IInterface {
	boolean isLoggedIn() throws RemoteException;

	void resetState() throws RemoteException;
}
