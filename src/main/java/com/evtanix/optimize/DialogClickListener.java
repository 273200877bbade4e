/*
 * Forwards a button click to a DialogInterface listener with which -1,
 * DialogInterface.BUTTON_POSITIVE. DialogUtils uses it for the ok button and leaves dismissing to
 * the listener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class DialogClickListener implements View.OnClickListener {
	final DialogInterface.OnClickListener listener;
	final Dialog dialog;

	DialogClickListener(DialogInterface.OnClickListener paramOnClickListener,
			Dialog paramDialog) {
		this.listener = paramOnClickListener;
		this.dialog = paramDialog;
	}

	public void onClick(View paramView) {
		this.listener.onClick(this.dialog, -1);
	}
}
