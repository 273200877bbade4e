package com.evtanix.android.supprtthirdqs.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The AIDL interface between the client and a third-party broker app's communication service
 * (transaction codes 1 to 6 in QSCommunicationServiceStub/Proxy).
 */
public interface IQSCommunicationService extends IInterface {
	String queryInfo() throws RemoteException;

	String queryState() throws RemoteException;

	boolean sendMessage(String message) throws RemoteException;

	boolean sendData(byte[] bytes) throws RemoteException;

	void reset() throws RemoteException;

	void receiveData(byte[] bytes) throws RemoteException;
}
