/*
 * Handles the notice's OK button. When the code is 3004 it submits RequestPacket(1, 2619) through
 * RequestDispatcher; any other code only dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class ReviseNoticeListener implements DialogInterface.OnClickListener {
	final ReviseNoticeTask parent;

	ReviseNoticeListener(ReviseNoticeTask reventRevisenvestrequest) {
		this.parent = reventRevisenvestrequest;
	}

	@Override
	public void onClick(DialogInterface dialogin, int which) {
		if (parent.code == 3004) {
			RequestDispatcher.submitTask(new RequestPacket(1, 2619));
		} else {
			dialogin.dismiss();
		}
	}
}
