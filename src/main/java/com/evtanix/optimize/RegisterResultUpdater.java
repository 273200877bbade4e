/*
 * Runnable that copies the password parsed from a register reply into the password field and shows
 * the reply message. It reads both values from LoginQSNew when it runs, not when it is posted.
 */
package com.evtanix.optimize;

import com.evtanix.android.component.LoginQSNew;

class RegisterResultUpdater implements Runnable {
	final RegisterRequest register;
	RegisterResultUpdater(RegisterRequest register) {
		this.register = register;
	}
	public void run() {
		LoginQSNew.getPasswordView(register.loginActivity)
				.setText(LoginQSNew.getResultPassword(register.loginActivity));
		LoginQSNew.getLoginListener(register.loginActivity).showMessage(
				LoginQSNew.getResultMsg(register.loginActivity));
	}
}
