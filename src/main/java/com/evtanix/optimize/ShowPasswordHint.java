/*
 * Runnable that loads the password alert text into the LoginSP alert view but sets the view
 * invisible, so the text is already in place when the view is shown later.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowPasswordHint implements Runnable {
	final LoginSP loginView;
	public ShowPasswordHint(LoginSP sp) {
		loginView = sp;
	}
	public void run() {
		LoginSP.getAlertView(loginView).setText(
				loginView.getContext().getResources()
						.getString(R.string.alert_password_str));
		LoginSP.getAlertView(loginView).setVisibility(View.INVISIBLE);
	}
}
