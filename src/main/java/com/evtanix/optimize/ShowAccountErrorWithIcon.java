/*
 * Runnable that shows the account error message in the LoginSP alert view and sets the error
 * drawable on the status icon. Both views are made visible first, and the resource text is read
 * from the view's context when the runnable runs.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowAccountErrorWithIcon implements Runnable {
	final LoginSP loginView;
	public ShowAccountErrorWithIcon(LoginSP sp) {
		loginView = sp;
	}
	public void run() {
		LoginSP.getAlertView(loginView).setVisibility(View.VISIBLE);
		LoginSP.getAlertView(loginView).setText(
				loginView.getContext().getResources()
						.getString(R.string.sp_account_error_info));
		LoginSP.getStatusIcon(loginView).setVisibility(View.VISIBLE);
		LoginSP.getStatusIcon(loginView).setImageResource(R.drawable.sp_error);
	}
}
