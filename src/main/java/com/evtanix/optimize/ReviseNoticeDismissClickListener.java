package com.evtanix.optimize;

import android.content.DialogInterface;

class ReviseNoticeDismissClickListener implements DialogInterface.OnClickListener {
	final ReviseNoticeDialogTask owner;

	ReviseNoticeDismissClickListener(ReviseNoticeDialogTask owner) {
		this.owner = owner;
	}

	/**
	 * Only dismisses. The owning task is not read.
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
