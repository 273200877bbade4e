/*
 * Hides the password screen's soft keyboard as soon as a touch begins on the view, when that
 * keyboard exists.
 */
package com.evtanix.optimize;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsRevisePassword;

public class PasswordTouchListener implements View.OnTouchListener {

	final HkUsRevisePassword pwdEditor;
	
	public PasswordTouchListener(HkUsRevisePassword instance) {
		pwdEditor = instance;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event != null && event.getAction() == MotionEvent.ACTION_DOWN
				&& HkUsRevisePassword.getSoftKeyboard(pwdEditor) != null) {
			HkUsRevisePassword.getSoftKeyboard(pwdEditor).hideKeyboard();
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch as
		// usual.
		return false;
	}


}
