/*
 * Runnable that passes the transfer result's current items back into its setItems accessor,
 * running that refresh on whichever thread runs the task.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoTransferResult;

public class TransferResultRefreshTask implements Runnable {
    final WeiTuoTransferResult result;

    public TransferResultRefreshTask(WeiTuoTransferResult newResult) {
        result = newResult;
    }

    @Override
    public void run() {
        WeiTuoTransferResult.setItems(result, WeiTuoTransferResult.getItems(result));
    }
}
