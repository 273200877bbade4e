/*
 * Forwards a button view's click to a DialogInterface listener with the stored dialog and which
 * code, which AlertDialogBuilder sets to -1 for positive and -2 for negative. It does not dismiss
 * the dialog itself.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final AlertDialogBuilder builder;
	final DialogInterface.OnClickListener listener;
	final Dialog dialog;
	final int which;

	ButtonClickListener(AlertDialogBuilder paramAlertDialogBuilder,
			DialogInterface.OnClickListener paramOnClickListener,
			final Dialog paramDialog, int paramInt) {
		this.builder = paramAlertDialogBuilder;
		this.listener = paramOnClickListener;
		this.dialog = paramDialog;
		this.which = paramInt;
	}

	public void onClick(View paramView) {
		this.listener.onClick(this.dialog, this.which);
	}
}
