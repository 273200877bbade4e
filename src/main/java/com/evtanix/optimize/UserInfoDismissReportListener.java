/*
 * On any dismissal of the dialog it is attached to, issues a data request with arguments 2016 and
 * 0.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.UserInfoComplete;

public class UserInfoDismissReportListener implements DialogInterface.OnDismissListener {
	final UserInfoComplete owner;
	
	public UserInfoDismissReportListener(UserInfoComplete owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The second argument, 0, sets it apart from the close listener's 2.
		RequestDispatcher.requestDataB(2016, 0);
	}
	
}
