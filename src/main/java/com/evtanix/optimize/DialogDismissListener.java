/*
 * Click handler that dismisses a dialog for one of three owners: a PrewraningAddCondition, a
 * RePurChaseDialogTask or a ShowRepurchaseConfirmRunnable.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.PrewraningAddCondition;

public class DialogDismissListener implements View.OnClickListener {
	final PrewraningAddCondition condition;
    final RePurChaseDialogTask task;
    final ShowRepurchaseConfirmRunnable owner;
	final Dialog dialog;
	
	/**
	 * Each constructor sets exactly one owner field and leaves the other two null; onClick reads
	 * only task and dialog.
	 */
	public DialogDismissListener(PrewraningAddCondition condition, Dialog dialog) {
		this.condition = condition;
		this.task = null;
		this.owner = null;
		this.dialog = dialog;
	}

    /**
     * This constructor and the next are package-private, so only this package can build the
     * repurchase forms.
     */
    DialogDismissListener(RePurChaseDialogTask task, Dialog dialog) {
        this.condition = null;
        this.task = task;
        this.owner = null;
        this.dialog = dialog;
    }

    DialogDismissListener(ShowRepurchaseConfirmRunnable owner, Dialog dialog) {
        this.condition = null;
        this.task = null;
        this.owner = owner;
        this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		// The RePurChaseDialogTask form ignores a click when it was given no dialog.
		if (task != null && dialog == null) {
			return;
		}
		dialog.dismiss();
		
	}
	

}
