package com.evtanix.optimize;

import android.content.DialogInterface;

class DismissOnClickListener3 implements DialogInterface.OnClickListener {
	final ReviseNoticeDialogTask owner;

	DismissOnClickListener3(ReviseNoticeDialogTask owner) {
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
