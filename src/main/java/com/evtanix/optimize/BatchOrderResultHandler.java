package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;

/**
 * 结果处理: shows the text of a MessagePayload (an input the batch order can't take, e.g. a code
 * that is no stock) on the batch-order page.
 */
public class BatchOrderResultHandler extends Handler {
    final BatchOrderTransaction transaction;

    public BatchOrderResultHandler(BatchOrderTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof MessagePayload) {
            MessagePayload payload = (MessagePayload) msg.obj;
            BatchOrderTransaction.showResult(transaction, payload.code, payload.text);
        }
    }
}
