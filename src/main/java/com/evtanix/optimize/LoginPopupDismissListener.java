/*
 * Relays a popup window's dismissal to the login component's onDismiss, so the login screen reacts
 * whenever the popup closes.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeLogin;

public class LoginPopupDismissListener implements PopupWindow.OnDismissListener {

	final HkUsTradeLogin login;

	public LoginPopupDismissListener(HkUsTradeLogin instance) {
		login = instance;
	}
	
	@Override
	public void onDismiss() {
		login.onDismiss();
	}
	

}
