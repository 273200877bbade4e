package com.evtanix.android.supprtthirdqs.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evtanix.optimize.QSStateServiceWrapper;

/** The service other apps bind to for the client's login state ({@link IQSStateService}). */
public class QSStateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new QSStateServiceWrapper(this);
	}
}
