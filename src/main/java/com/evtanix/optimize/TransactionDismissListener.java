/*
 * Runs when its dialog closes. It unchecks the market-price box only when setting
 * ptwt_shijia_suc_clear equals 10000, so an absent setting, read as 0, never clears it. It then
 * hides the keyboard and issues a data request with 2682 and 2.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.component.qs.wanlian.fjjj.FjjjTransaction;

public class TransactionDismissListener implements DialogInterface.OnDismissListener {

	final FjjjTransaction transaction;
	
	public TransactionDismissListener(FjjjTransaction transaction) {
		this.transaction = transaction;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (RequestDispatcher.getSettings().getInt("ptwt_shijia_suc_clear", 0) == 10000) {
			transaction.marketPriceCheckBox.setChecked(false);
		}
		FjjjTransaction.getInputHelper(transaction).hideKeyboard();
		RequestDispatcher.requestDataB(2682, 2);
	}

}
