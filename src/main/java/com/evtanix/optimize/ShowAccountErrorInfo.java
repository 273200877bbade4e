/*
 * Runnable that shows the account error text in the LoginSP alert view and the error image in its
 * status icon. It makes both views visible before setting their content, and they stay as set
 * until another runnable changes them.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.LoginSP;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ShowAccountErrorInfo implements Runnable {
	final LoginSP loginView;
	public ShowAccountErrorInfo(LoginSP sp) {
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
