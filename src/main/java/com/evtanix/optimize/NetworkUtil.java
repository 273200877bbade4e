package com.evtanix.optimize;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device network as the connections see it: its type (1 wifi, 2 mobile, 0 none) and, on a
 * mobile network, the carrier (1 CMCC, 2 Unicom, 3 Telecom, 0 unknown), which orders the server
 * list (see {@link ServerManager}).
 */
public class NetworkUtil {
	private static ConnectionController controller;
	private final Context context;

	public NetworkUtil(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** The controller asked by {@link #isConnected()}. */
	public void setController(ConnectionController controller) {
		NetworkUtil.controller = controller;
	}

	/** Whether the connection to the server that carries requests is up. */
	public static boolean isConnected() {
		ConnectionController c = controller;
		return c != null && c.isConnected();
	}

	/** 1 for wifi, 2 for a mobile network, 0 when no network is active. */
	public int getNetworkType() {
		NetworkInfo info = activeNetwork();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/** 2 on a mobile network, where the carrier orders the servers; 1 otherwise. */
	public int getOperatorType() {
		return getNetworkType() == 2 ? 2 : 1;
	}

	/** The network id of a connectivity change: 1 for wifi, the carrier for mobile, else 0. */
	public int getConnectionId(int type, NetworkInfo info) {
		if (type == 1) {
			return 1;
		}
		return type == 2 ? mapType(detectType(info)) : 0;
	}

	/** The mobile network code (MNC) of the network's operator, -1 when unknown. */
	public int detectType(NetworkInfo info) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm != null ? tm.getNetworkOperator() : null;
		if (operator != null && operator.length() > 3) {
			try {
				return Integer.parseInt(operator.substring(3));
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return -1;
	}

	/** The carrier of a Chinese mobile network code: 1 CMCC, 2 Unicom, 3 Telecom, 0 other. */
	public int mapType(int mnc) {
		switch (mnc) {
		case 0:
		case 2:
		case 4:
		case 7:
		case 8:
			return 1;
		case 1:
		case 6:
		case 9:
			return 2;
		case 3:
		case 5:
		case 11:
			return 3;
		default:
			return 0;
		}
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm != null ? cm.getActiveNetworkInfo() : null;
	}
}
