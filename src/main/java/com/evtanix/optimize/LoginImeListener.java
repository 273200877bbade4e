/*
 * Forwards each IME action event to the login component's handleOnImeActionEvent, passing the
 * event code and view unchanged.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTradeLogin;

public class LoginImeListener extends DefaultInputListener {

	final HkUsTradeLogin login;
	
	public LoginImeListener(HkUsTradeLogin instance) {
		login = instance;
	}

	@Override
	public void onImeAction(int event_code, View target_view) {
		login.handleOnImeActionEvent(event_code, target_view);
	}

}
