/*
 * Runnable that shows a tip dialog for the record, passing the response's name and url values to
 * showTipDialogFor in that order.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionYzzzTransferRecord;

public class TransferRecordUpdateTask implements Runnable {
    final StockOptionYzzzTransferRecord record;
    final MessageResponse info;

    public TransferRecordUpdateTask(StockOptionYzzzTransferRecord record, MessageResponse info) {
        this.record = record;
        this.info = info;
    }

    @Override
    public void run() {
        StockOptionYzzzTransferRecord.showTipDialogFor(record, info.getName(), info.getUrl());
    }
}
