package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;

/**
 * 下单确认按钮
 */
public class BatchOrderConfirmClickListener implements View.OnClickListener {
    final BatchOrderTransaction transaction;
    final Dialog dialog;

    public BatchOrderConfirmClickListener(BatchOrderTransaction transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The order button is re-enabled first, so it is clickable again whichever branch follows.
        BatchOrderTransaction.getOrderButton(transaction).setClickable(true);
        if (BatchOrderTransaction.isBuyMode(transaction)) {
            // Buy and sell use different page ids. The mode is read here, before the order state
            // is reset below.
            RequestDispatcher.sendRequestDefault(2617, BatchOrderTransaction.BATCH_ORDER_BUY_PAGEID, transaction.getInstanceId(), null);
        } else {
            RequestDispatcher.sendRequestDefault(2618, BatchOrderTransaction.BATCH_ORDER_SALE_PAGEID, transaction.getInstanceId(), null);
        }
        // After the request is sent, the state is reset, the form is cleared and redrawn, and the
        // stock info is set to null.
        BatchOrderTransaction.resetOrderState(transaction);
        transaction.clear(true);
        BatchOrderTransaction.refreshOrderViews(transaction);
        BatchOrderTransaction.setStockInfo(transaction, (StockInfo) null);

        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
