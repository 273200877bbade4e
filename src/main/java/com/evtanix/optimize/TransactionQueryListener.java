/*
 * Click handler that dismisses the dialog, re-enables the entrust button and passes the typed
 * stock code to the RzrqTransaction message handler. A code shorter than six characters produces a
 * tip message of type 0 with the stock-not-exist text instead.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransactionQueryListener implements View.OnClickListener {

	final RzrqTransaction transaction;
	final Dialog dialog;

	public TransactionQueryListener(RzrqTransaction transaction, Dialog dialog) {
		super();
		this.transaction = transaction;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		TipMessage query = new TipMessage(transaction);
		// One Message is built and sent on whichever branch runs, so its what field stays at the
		// default 0 in the tip case.
		Message msg = new Message();

		if (this.dialog != null) {
			this.dialog.dismiss();
		}
		// 将按钮恢复成可点击状态
		RzrqTransaction.getEntrustButton(this.transaction).setClickable(true);
		// 验证股票是否存在，股票代码小于6位肯定不存在
		if (RzrqTransaction.getStockCodeInput(this.transaction).getText().toString().length() < 6) {
			TipMessage.setType(query, 0);
			TipMessage.setText(query, transaction.getResources().getString(R.string.stock_not_exist));
			msg.obj = query;
			RzrqTransaction.getMessageHandler(this.transaction).sendMessage(msg);
		} else {
			// Code 3 carries the code text as its payload; inputs longer than six characters are
			// passed on too.
			msg.what = 3;
			msg.obj = RzrqTransaction.getStockCodeInput(this.transaction).getText().toString();
			RzrqTransaction.getMessageHandler(this.transaction).sendMessage(msg);
		}
	}
}
