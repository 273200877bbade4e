/*
 * Click listener that dismisses its dialog, re-enables the submit button and checks the stock code
 * field. A code shorter than six characters becomes a status-0 result carrying the stock-not-exist
 * text. Otherwise the code goes to the owner's handler as a what-3 message that resets the form
 * and requests the code.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhk;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqZxMqhkQueryClick implements View.OnClickListener {
    final Dialog dialog;
    final RzrqZxMqhk owner;

    public RzrqZxMqhkQueryClick(RzrqZxMqhk rzrqZxMqhk, Dialog dialog) {
        this.owner = rzrqZxMqhk;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        RzrqZxMqhkResultHolder result = new RzrqZxMqhkResultHolder(this.owner);
        Message msg = new Message();
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        RzrqZxMqhk.getSubmitButton(this.owner).setClickable(true);
        // Only the length is checked, so any six or more characters pass on to the what-3 message.
        if (RzrqZxMqhk.getStockCodeEdit(this.owner).getText().toString().length() < 6) {
            RzrqZxMqhkResultHolder.setStatus(result, 0);
            RzrqZxMqhkResultHolder.setMessage(result, this.owner.getResources().getString(R.string.stock_not_exist));
            msg.obj = result;
            RzrqZxMqhk.getHandler(this.owner).sendMessage(msg);
            return;
        }
        msg.what = 3;
        msg.obj = RzrqZxMqhk.getStockCodeEdit(this.owner).getText().toString();
        RzrqZxMqhk.getHandler(this.owner).sendMessage(msg);
    }
}
