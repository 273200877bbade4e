package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.plat.android.HexinApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The paid curve indicators bought in the current login (MACD 206, KDJ 213, WR 215, RSI 214):
 * {@link #requestOrder} lets a cloud curve request wait for the purchase, which goes through
 * {@link PayHelper}; a change of account ({@link #setLoggedIn(boolean)} false) forgets them.
 */
public class LoginState {
	private static final Set<Integer> bought = new HashSet<Integer>();
	private static boolean loggedIn;

	public static synchronized void setLoggedIn(boolean in) {
		loggedIn = in;
		if (!in) {
			bought.clear();
		}
	}

	private static synchronized boolean isBought(int authType) {
		return bought.contains(authType);
	}

	private static synchronized void markBought(int authType) {
		loggedIn = true;
		bought.add(authType);
	}

	/**
	 * Buys the indicator unless it was bought in this login; the notifier is told when it is
	 * available.
	 */
	public void requestOrder(final RequestNotifier notifier, final int authType, final RequestInfo requestInfo,
			final int requestType) {
		if (isBought(authType)) {
			notifier.notifyDataReceive(requestInfo, requestType);
			return;
		}
		Context context = HexinApplication.getInstance();
		PayHelper pay = new PayHelper(context);
		pay.setCallback(new PaySuccessListener2() {
			@Override
			public void notifyPaySuccess() {
				markBought(authType);
				notifier.notifyDataReceive(requestInfo, requestType);
			}
		});
		pay.requestOrderInfo(new ParamParser(context).getProperty("app"), authType);
	}
}
