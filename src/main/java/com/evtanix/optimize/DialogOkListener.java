package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
class DialogOkListener implements DialogInterface.OnClickListener {

	final PushMessageListHandler handler;

	DialogOkListener(PushMessageListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
