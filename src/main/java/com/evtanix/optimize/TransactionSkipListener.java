/*
 * Click handler for a skip button on an RzrqTransaction dialog. It refreshes data according to the
 * transaction type and then dismisses the dialog. Type 2 first resets and refreshes the position
 * query. Type 1 and non-repay type 2 either re-request stock info, when the tip text contains the
 * skip marker, or send 2604/20111. Type 3 and repay-mode type 2 refresh the available query and
 * clear the network flag. Type 4 re-requests the entrust query and clears the pending flag.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class TransactionSkipListener implements View.OnClickListener {
	
	final RzrqTransaction transaction;
	final String stockInput;
	final Dialog dialog;
	
	public TransactionSkipListener(RzrqTransaction transaction,
			String stockInput, Dialog dialog) {
		super();
		this.transaction = transaction;
		this.stockInput = stockInput;
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (RzrqTransaction.getTransactionType(this.transaction) == 2 && RzrqTransaction.getPositionQuery(this.transaction) != null) {
			// The first-request flag is reset before sendRefreshRequest, so the refresh runs with
			// the flag already false.
			RzrqTransaction.getPositionQuery(this.transaction).setHasReqFirst(false);
			RzrqTransaction.getPositionQuery(this.transaction).sendRefreshRequest();
		}
		
		if (RzrqTransaction.getTransactionType(this.transaction) == 1 || 
				(RzrqTransaction.getTransactionType(this.transaction) == 2 && !RzrqTransaction.isRepayMode(this.transaction))) {
			String resendStr = (String) transaction.getResources().getText(R.string.rzrq_dbp_skip_tip);
			// Because contains("") is always true, requiring a length of at least one keeps an
			// empty marker from matching every tip.
			if (resendStr.length() >= 1 && stockInput.contains(resendStr)) {
				// 提示内容包含该字样时，重新查询当前股票
				String str = RzrqTransaction.getStockCodeInput(this.transaction).getText().toString();
				// Only a code of exactly six characters is re-requested; shorter or longer input
				// sends nothing on this path.
				if (str.length() == 6) {
					StockInfo item = new StockInfo(null, str);
					RzrqTransaction.getStockInfoClient(this.transaction).setStockInfo(item);
					RzrqTransaction.getStockInfoClient(this.transaction).request();
				}
			} else {
				RequestDispatcher.sendRequestDefault(2604, 20111, RzrqTransaction.getInstanceId(this.transaction), "");
			}
		} else if (RzrqTransaction.getTransactionType(this.transaction) == 3 || 
				(RzrqTransaction.getTransactionType(this.transaction) == 2 && RzrqTransaction.isRepayMode(this.transaction))) {
			RzrqTransaction.getAvailableQuery(this.transaction).sendRefreshRequest();
			RequestDispatcher.setNetworkFlag(false);
		} else if (RzrqTransaction.getTransactionType(this.transaction) == 4) {
			RzrqTransaction.getEntrustQuery(this.transaction)._request();
			RzrqTransaction.setPending(this.transaction, false);
		}
		
		dialog.dismiss();
	}
}
