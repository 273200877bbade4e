/*
 * Click handler for the RzrqTransaction confirm dialog. It re-enables the entrust button and sends
 * at most one function 2604 request, whose sub-function depends on the transaction type, the mode
 * and the confirm checkbox. A checked box sends the parameter reqctrl=5122; an unchecked box sends
 * empty text. It then runs afterEntrust, clears the form and the stock item, and dismisses the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class TransactionConfirmListener implements View.OnClickListener {

	final RzrqTransaction transaction;
	final Dialog dialog;

	public TransactionConfirmListener(RzrqTransaction transaction, Dialog dialog) {
		super();
		this.transaction = transaction;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// 恢复按钮可点击
		RzrqTransaction.getEntrustButton(this.transaction).setClickable(true);
		// Type 1 branches on collateral mode. In collateral mode a checked box sends 1983 and an
		// unchecked box sends 1993; otherwise they send 1985 and 1955. For example, type 1 outside
		// collateral mode with the box checked sends 2604/1985 with reqctrl=5122.
		if (RzrqTransaction.getTransactionType(this.transaction) == 1) {
			if (RzrqTransaction.isCollateralMode(this.transaction)) {
				if (RzrqTransaction.getConfirmCheckBox(this.transaction).isChecked()) {
	    			RequestDispatcher.sendRequestDefault(2604, 1983, RzrqTransaction.getInstanceId(this.transaction), "reqctrl=5122");
	    		} else {
	    			RequestDispatcher.sendRequestDefault(2604, 1993, RzrqTransaction.getInstanceId(this.transaction), "");
	    		}
			} else {
				if (RzrqTransaction.getConfirmCheckBox(this.transaction).isChecked()) {
					RequestDispatcher.sendRequestDefault(2604, 1985, RzrqTransaction.getInstanceId(this.transaction), "reqctrl=5122");
				} else {
					RequestDispatcher.sendRequestDefault(2604, 1955, RzrqTransaction.getInstanceId(this.transaction), "");
				}
			}
		} else if (RzrqTransaction.getTransactionType(this.transaction) == 2) {
			// Type 2 in repay mode sends 1984 when checked and 1995 when unchecked. Outside repay
			// mode it sends 1956 and does not read the checkbox.
			if (RzrqTransaction.isRepayMode(this.transaction)) {
				if (RzrqTransaction.getConfirmCheckBox(this.transaction).isChecked()) {
					RequestDispatcher.sendRequestDefault(2604, 1984, RzrqTransaction.getInstanceId(this.transaction), "reqctrl=5122");
				} else {
					RequestDispatcher.sendRequestDefault(2604, 1995, RzrqTransaction.getInstanceId(this.transaction), "");
				}
			} else {
				RequestDispatcher.sendRequestDefault(2604, 1956, RzrqTransaction.getInstanceId(this.transaction), "");
			}
		} else if (RzrqTransaction.getTransactionType(this.transaction) == 3) {
			// Type 3 sends 1976 when checked and 1958 otherwise.
			if (RzrqTransaction.getConfirmCheckBox(this.transaction).isChecked()) {
				RequestDispatcher.sendRequestDefault(2604, 1976, RzrqTransaction.getInstanceId(this.transaction), "reqctrl=5122");
			} else {
				RequestDispatcher.sendRequestDefault(2604, 1958, RzrqTransaction.getInstanceId(this.transaction), "");
			}
		} else if (RzrqTransaction.getTransactionType(this.transaction) == 4) {
			// Type 4 sends 1964 when checked and 1957 otherwise.
			if (RzrqTransaction.getConfirmCheckBox(this.transaction).isChecked()) {
				RequestDispatcher.sendRequestDefault(2604, 1964, RzrqTransaction.getInstanceId(this.transaction), "reqctrl=5122");
			} else {
				RequestDispatcher.sendRequestDefault(2604, 1957, RzrqTransaction.getInstanceId(this.transaction), "");
			}
		}
		// Any other type sends no request but still runs these follow-up steps and clears the
		// form.
		RzrqTransaction.afterEntrust(this.transaction);
		//清空输入框数据
		this.transaction.clear(true);
		RzrqTransaction.setStockItem(this.transaction, (StockItem) null);
		
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
