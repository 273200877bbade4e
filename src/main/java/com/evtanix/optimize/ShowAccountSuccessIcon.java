/*
 * Runnable that AccountCheckCallback posts after an account passes its checks. It makes the status
 * icon visible with the success image and leaves the alert text as it was.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

class ShowAccountSuccessIcon implements Runnable {

	final AccountCheckCallback accountCheck;

	ShowAccountSuccessIcon(AccountCheckCallback callback) {
		accountCheck = callback;
	}

	public void run() {
		LoginSP.getStatusIcon(accountCheck.loginView).setVisibility(View.VISIBLE);
		LoginSP.getStatusIcon(accountCheck.loginView)
				.setImageResource(R.drawable.sp_success);
	}

}
