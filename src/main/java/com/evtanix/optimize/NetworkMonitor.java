package com.evtanix.optimize;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtanix.plat.android.HexinApplication;

/** Tells whether the device has a connected network. */
public class NetworkMonitor {
	private static NetworkMonitor instance;
	private final Context context;

	private NetworkMonitor(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized NetworkMonitor getInstance() {
		if (instance == null) {
			instance = new NetworkMonitor(HexinApplication.getInstance());
		}
		return instance;
	}

	/** Drops the instance (when the main screen ends). */
	public static synchronized void release() {
		instance = null;
	}

	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}
}
