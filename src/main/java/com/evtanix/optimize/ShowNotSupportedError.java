/*
 * Runnable that AccountCheckCallback posts when the province or area in the reply fails the check.
 * It shows a not-supported message in the alert view and the error image in the status icon.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

class ShowNotSupportedError implements Runnable {
	final AccountCheckCallback accountCheck;

	ShowNotSupportedError(AccountCheckCallback callback) {
		accountCheck = callback;
	}

	public void run() {
		LoginSP.getAlertView(accountCheck.loginView).setVisibility(View.VISIBLE);
		String error = accountCheck.loginView
				.getContext()
				.getResources()
				.getString(
						R.string.sp_account_not_support);
		// The resource text is used as a String.format pattern and is filled with the support name
		// from LoginSP.
		error = String
				.format(
						error,
						LoginSP.getSupportName(accountCheck.loginView));
		LoginSP.getAlertView(accountCheck.loginView).setText(error);
		LoginSP.getStatusIcon(accountCheck.loginView).setVisibility(View.VISIBLE);
		LoginSP.getStatusIcon(accountCheck.loginView)
				.setImageResource(R.drawable.sp_error);
	}

}
