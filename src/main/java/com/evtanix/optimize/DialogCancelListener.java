package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

	final PushMessageListHandler handler;

	DialogCancelListener(PushMessageListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
