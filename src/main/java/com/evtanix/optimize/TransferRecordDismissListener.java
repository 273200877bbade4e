/*
 * Dialog dismiss listener that calls RequestDispatcher.requestDataB with 2621 and 2 each time the
 * dialog is dismissed, whether by a button, a back press or code.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.ggqq.StockOptionYzzzTransferRecord;

public class TransferRecordDismissListener implements DialogInterface.OnDismissListener {
    final StockOptionYzzzTransferRecord record;

    public TransferRecordDismissListener(StockOptionYzzzTransferRecord record) {
        this.record = record;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        RequestDispatcher.requestDataB(2621, 2);
    }
}
