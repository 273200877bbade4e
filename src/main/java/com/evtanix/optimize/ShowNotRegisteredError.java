/*
 * Runnable that AccountCheckCallback posts when the reply code is "-1". It shows the
 * not-registered text in the alert view and the error image in the status icon, and makes both
 * visible. The account was already marked invalid before it was posted.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

class ShowNotRegisteredError implements Runnable {
	final AccountCheckCallback accountCheck;
	ShowNotRegisteredError(AccountCheckCallback callback) {
		accountCheck = callback;
	}
	public void run() {
		LoginSP.getAlertView(accountCheck.loginView).setVisibility(View.VISIBLE);
		LoginSP.getAlertView(accountCheck.loginView).setText(
				accountCheck.loginView.getContext().getResources().getString(
						R.string.sp_account_not_register));
		LoginSP.getStatusIcon(accountCheck.loginView).setVisibility(View.VISIBLE);
		LoginSP.getStatusIcon(accountCheck.loginView).setImageResource(R.drawable.sp_error);
	}

}
