package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jjphyw.JjphywJJZH;

/**
 * Dialog button handler that only dismisses the dialog passed to onClick, whichever button was
 * pressed.
 */
public class ZhDismissDialogClickListener
implements android.content.DialogInterface.OnClickListener {
	final JjphywJJZH owner;

	public ZhDismissDialogClickListener(JjphywJJZH owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
