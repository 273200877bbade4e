/*
 * Runnable that hides the alert text and the status icon of a LoginSP; INVISIBLE keeps their space
 * in the layout.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;

public class HideLoginAlerts implements Runnable {
	final LoginSP loginView;
	public HideLoginAlerts(LoginSP sp) {
		loginView = sp;
	}
	public void run() {
		LoginSP.getAlertView(loginView).setVisibility(View.INVISIBLE);
		LoginSP.getStatusIcon(loginView).setVisibility(View.INVISIBLE);
	}
}
