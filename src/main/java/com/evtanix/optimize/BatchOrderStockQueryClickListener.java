package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.plxd.BatchOrderTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 下单提交按钮
 */
public class BatchOrderStockQueryClickListener implements View.OnClickListener {
    final BatchOrderTransaction transaction;
    final Dialog dialog;

    public BatchOrderStockQueryClickListener(BatchOrderTransaction transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        MessagePayload payload = new MessagePayload(transaction);
        // 关闭提示弹窗
        if (dialog != null) {
            dialog.dismiss();
        }

        // The submit button is re-enabled before validation, so a failed check still leaves it
        // usable.
        BatchOrderTransaction.getSubmitButton(transaction).setClickable(true);
        // Codes shorter than five characters count as nonexistent. A payload with code 0 and the
        // not-exist text goes to the result handler, with msg.what left at 0.
        if (BatchOrderTransaction.getStockCodeView(transaction).getText().toString().length() < 5) {
            payload.code = 0;
            payload.text = transaction.getResources().getString(R.string.stock_not_exist);
            msg.obj = payload;
            BatchOrderTransaction.getResultHandler(transaction).sendMessage(msg);
        } else {
            // Otherwise msg.what 3 carries the raw input text to the message handler.
            msg.what = 3;
            msg.obj = BatchOrderTransaction.getStockCodeInput(transaction).getText().toString();
            BatchOrderTransaction.getMessageHandler(transaction).sendMessage(msg);
        }
    }
}
