/*
 * Runnable that fetches the record's stored entries through getRecordsFor when it runs and passes
 * them to showRecordsFor on the same record.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.ggqq.StockOptionYzzzTransferRecord;

public class TransferRecordLoadTask implements Runnable {
    final StockOptionYzzzTransferRecord record;

    public TransferRecordLoadTask(StockOptionYzzzTransferRecord record) {
        this.record = record;
    }

    @Override
    public void run() {
        StockOptionYzzzTransferRecord.showRecordsFor(record, StockOptionYzzzTransferRecord.getRecordsFor(record));
    }
}
