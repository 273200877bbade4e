/*
 * Runnable that makes the LoginSP alert view visible with the username alert text; it does not
 * touch the status icon or the input fields.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowUsernameAlert implements Runnable {
	final LoginSP loginView;
	public ShowUsernameAlert(LoginSP sp) {
		loginView = sp;
	}

	public void run() {
		LoginSP.getAlertView(loginView).setVisibility(View.VISIBLE);
		LoginSP.getAlertView(loginView).setText(
				loginView.getContext().getResources()
						.getString(R.string.alert_username_str));
	}
}
