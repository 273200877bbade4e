/*
 * Handles result messages for the user info completion screen. A what-0 message carries a
 * UserInfoCompleteResult and selects one of two dialogs: a plain alert whose dismissal issues a
 * follow-up request, or the owner's own result dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.UserInfoComplete;

public class UserInfoCompleteHandler extends Handler {

	final UserInfoComplete owner;

	private UserInfoCompleteHandler(UserInfoComplete owner) {
		this.owner = owner;
	}

	public UserInfoCompleteHandler(UserInfoComplete owner, SimpleDatabaseSwitchListener listener) {
		this(owner);
	}

	@Override
	public void handleMessage(Message message) {
		// Only what 0 is acted on, and any other value falls through the switch and is ignored.
		switch (message.what) {
		case 0:
			UserInfoCompleteResult result = (UserInfoCompleteResult) message.obj;
			// The owner's result dialog is used only when the result is handled and its code is
			// "3". Any other code, or an unhandled result, shows the alert instead.
			if (!result.handled || !result.code.equals("3")) {
				final Dialog dialog = new AlertDialog.Builder(
						this.owner.getContext()).setTitle(result.title)
						.setMessage(result.message)
						.setPositiveButton(
								UserInfoComplete.getOkButtonText(this.owner), null).create();
				// Dismissing this alert by any means triggers the follow-up request in
				// UserInfoDialogDismissListener.
				dialog.setOnDismissListener(new UserInfoDialogDismissListener(
						this));
				dialog.show();
			}
			else {
				UserInfoComplete.showResultDialog(this.owner, 
						UserInfoComplete.getDialogTitle(this.owner), 
						result.message);
			}
		}
	}

}
