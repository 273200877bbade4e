/*
 * Runnable that, when run, reads the name and URL of the stored message and passes both to the
 * transfer result's showPayload.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeiTuoTransferResult;

public class TransferResultPayloadTask implements Runnable {
    final WeiTuoTransferResult result;
    final MessageResponse payload;

    public TransferResultPayloadTask(WeiTuoTransferResult newResult, MessageResponse item) {
        result = newResult;
        payload   = item;
    }

    @Override
    public void run() {
        WeiTuoTransferResult.showPayload(result, payload.getName(), payload.getUrl());
    }
}
