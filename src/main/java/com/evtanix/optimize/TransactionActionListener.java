/*
 * Dialog button listener that performs its action and then closes the dialog. Action 0 submits the
 * transaction, and any other action only dismisses.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TransactionActionListener implements View.OnClickListener {

	final FjjjTransaction transaction;
	final int action;
	final Dialog dialog;
	
	
	public TransactionActionListener(FjjjTransaction transaction , int action , Dialog dialog) {
		this.transaction = transaction;
		this.action = action;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (action) {
		case 0:
			FjjjTransaction.submitTransaction(transaction);
			break;
		}
		
		// A null dialog is tolerated, so only the action runs.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
