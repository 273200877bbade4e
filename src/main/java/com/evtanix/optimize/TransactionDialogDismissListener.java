/*
 * Button listener that closes its dialog if one was given. Unlike the cancel listener it tolerates
 * a null dialog, and it holds the transaction without using it.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TransactionDialogDismissListener implements View.OnClickListener {

	
	final FjjjTransaction transaction;
	final Dialog dialog;
	
	public TransactionDialogDismissListener(FjjjTransaction transaction , Dialog dialog) {
		this.transaction = transaction;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
