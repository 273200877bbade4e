/*
 * Click handler that only dismisses its dialog; AlertDialogBuilder attaches it to a button that
 * has no listener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class BuilderDismissListener implements View.OnClickListener {
	final AlertDialogBuilder builder;
	final Dialog dialog;

	BuilderDismissListener(AlertDialogBuilder paramAlertDialogBuilder,
			Dialog paramDialog) {
		this.builder = paramAlertDialogBuilder;
		this.dialog = paramDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
