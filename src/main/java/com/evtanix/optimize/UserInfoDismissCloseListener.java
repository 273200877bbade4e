/*
 * On any dismissal of the dialog it is attached to, issues a data request with arguments 2016 and
 * 2.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.UserInfoComplete;

public class UserInfoDismissCloseListener implements DialogInterface.OnDismissListener {
	final UserInfoComplete owner;
	
	public UserInfoDismissCloseListener(UserInfoComplete owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The second argument, 2, sets it apart from the report listener's 0 and the alert
		// listener's 1.
		RequestDispatcher.requestDataB(2016, 2);
	}

}
