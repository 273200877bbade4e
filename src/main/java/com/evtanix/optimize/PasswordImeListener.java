/*
 * Forwards each IME action event to the password screen's handleOnImeActionEvent, passing the
 * event code and view unchanged.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsRevisePassword;

public class PasswordImeListener extends DefaultInputListener {

	final HkUsRevisePassword pwdEditor;
	
	public PasswordImeListener(HkUsRevisePassword instance) {
		pwdEditor = instance;
	}

	@Override
	public void onImeAction(int event_code, View view) {
		pwdEditor.handleOnImeActionEvent(event_code, view);
	}

}
