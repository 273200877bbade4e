package com.evtanix.optimize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

// Dismiss dialog on button click
public class DialogDismissClickListener implements View.OnClickListener {
	final StageTjHolder holder;
    final RzrqTransaction transaction;
	final Dialog dialog;
	
	/**
	 * Holds the holder and the dialog; a click only dismisses the dialog.
	 */
	DialogDismissClickListener(StageTjHolder stageTjHolder, Dialog dialog) {
		super();
		this.holder = stageTjHolder;
		this.transaction = null;
		this.dialog = dialog;
	}

    /**
     * The transaction is held but never read. A null dialog makes the click a no-op.
     */
    public DialogDismissClickListener(RzrqTransaction ctx, final AlertDialog dialog) {
        this.holder = null;
        this.transaction = ctx;
        this.dialog = dialog;
    }
	
	@Override
	public void onClick(View view) {
		// The RzrqTransaction form ignores a click when it was given no dialog.
		if (transaction != null && dialog == null) {
			return;
		}
		// Dismissing also runs the dialog's dismiss listener, if one is set.
		this.dialog.dismiss();
	}
}
