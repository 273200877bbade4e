/*
 * Dismiss listener for the password-change dialog that, on every dismissal, sends message 2 to the
 * component's handler and ends the revise flow only for one action id in one frame.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionRevisePassword;

public class PasswordDialogDismissListener implements DialogInterface.OnDismissListener {
	final StockOptionRevisePassword password;
	final int actionId;

	public PasswordDialogDismissListener(StockOptionRevisePassword password, int actionId) {
		this.password = password;
		this.actionId = actionId;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// RevisePasswordHandler treats code 2 as clearing the old, new and confirm fields; this
		// send comes before the check, so it happens for any action id.
		StockOptionRevisePassword.getHandler(this.password).sendEmptyMessage(2);
		// Same condition as StockOptionPasswordResultClickListener: only action 3121 in frame 1178.
		if ((this.actionId == 3121)
				&& (StockOptionRevisePassword.getFrameId(this.password) == StockOptionRevisePassword.FRAME))
			StockOptionRevisePassword.finishRevise(this.password);
	}
}
