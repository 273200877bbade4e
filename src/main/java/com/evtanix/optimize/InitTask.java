package com.evtanix.optimize;

import com.evtanix.plat.android.HexinApplication;

/** Works out the start-up data of {@link DataCenter} off the UI thread. */
public class InitTask implements Runnable {

	@Override
	public void run() {
		try {
			DataCenter.getInstance().setClientInfo(new ParamParser(HexinApplication.getInstance()).buildQueryString());
		} catch (RuntimeException e) {
			Logger.logError("InitTask", "client info: " + e);
		}
	}
}
