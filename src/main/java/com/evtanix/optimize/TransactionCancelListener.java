/*
 * Cancel-button listener that only dismisses its dialog. The stored transaction is unused, and the
 * dialog must be non-null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TransactionCancelListener implements View.OnClickListener {

	
	final FjjjTransaction transaction;
	final Dialog dialog;
	
	public TransactionCancelListener(FjjjTransaction transaction , Dialog dialog) {
		this.transaction = transaction;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
