/*
 * Runnable that makes the LoginSP alert view visible with the password alert text; unlike the
 * account error runnables, it leaves the status icon as it is.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowPasswordAlert implements Runnable {
	final LoginSP loginView;
	public ShowPasswordAlert(LoginSP sp) {
		loginView = sp;
	}
	public void run() {
		LoginSP.getAlertView(loginView).setVisibility(View.VISIBLE);
		LoginSP.getAlertView(loginView).setText(
				loginView.getContext().getResources()
						.getString(R.string.alert_password_str));
	}
}
