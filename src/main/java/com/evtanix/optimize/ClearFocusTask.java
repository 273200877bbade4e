/*
 * Runnable that takes the focus off both the username field and the password field of a LoginSP.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.LoginSP;

public class ClearFocusTask implements Runnable {
	final LoginSP loginView;
	public ClearFocusTask(LoginSP sp) {
		loginView = sp;
	}
	public void run() {
		LoginSP.getUsernameInput(loginView).clearFocus();
		LoginSP.getPasswordInput(loginView).clearFocus();
	}
}
