/*
 * When the alert built in UserInfoCompleteHandler is dismissed, by its button or otherwise, issues
 * the follow-up data request with arguments 2016 and 1.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * 警告对话框被销毁后的监听事件。
 * 
 */
class UserInfoDialogDismissListener implements
		android.content.DialogInterface.OnDismissListener {

	final UserInfoCompleteHandler handler;

	UserInfoDialogDismissListener(UserInfoCompleteHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		RequestDispatcher.requestDataB(
				2016,
				1);
	}

}
