package com.evtanix.optimize;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Cancel button of a confirm dialog: it only closes the dialog. The RePurChaseConfirmTask form
 * takes the same Dialog; the PriceWarningRequest form is an AlertDialog button listener.
 */
class ConfirmCancelListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final WeituoFirstPageForZsConfirmDialogRunnable parent;
    final RePurChaseConfirmTask task;
    final PriceWarningRequest request;
	final Dialog dialog;
	ConfirmCancelListener(WeituoFirstPageForZsConfirmDialogRunnable parent,
			Dialog dialog) {
		super();
		this.parent = parent;
		this.task = null;
		this.request = null;
		this.dialog = dialog;
	}

    ConfirmCancelListener(RePurChaseConfirmTask task, Dialog dialog) {
        this.parent = null;
        this.task = task;
        this.request = null;
        this.dialog = dialog;
    }

    ConfirmCancelListener(PriceWarningRequest request) {
        this.parent = null;
        this.task = null;
        this.request = request;
        this.dialog = null;
    }

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

    /**
     * Cancel on the price warning's order dialog: closes it and orders nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
