/*
 * Closes the dialog, makes the order button clickable and posts a message to the stock's handler
 * about the entered code. A code shorter than five characters posts a state holder with status 0
 * and the not-exist text. A longer code posts what 3 with the code string.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStock;
import com.evtanix.plat.android.HongtaSecurity.R;

public class StockQueryClickListener implements View.OnClickListener {
    final TransactionHKStock stock;
    final Dialog dialog;

    public StockQueryClickListener(TransactionHKStock stock, Dialog dialog) {
        this.stock = stock;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Message msg = new Message();
        HkStateHolder stateHolder = new HkStateHolder(stock);
        if (dialog != null) {
            dialog.dismiss();
        }
        TransactionHKStock.getOrderButton(stock).setClickable(true);
        if (TransactionHKStock.getStockCodeView(stock).getText().toString().length() < 5) {
            // msg.what stays at its default 0 here, which is how the handler tells this case apart
            // from the what 3 lookup.
            HkStateHolder.setStatus(stateHolder, 0);
            HkStateHolder.setText(stateHolder, stock.getResources().getString(R.string.stock_not_exist));
            msg.obj = stateHolder;
            TransactionHKStock.getMessageHandler(stock).sendMessage(msg);
        } else {
            msg.what = 3;
            msg.obj = TransactionHKStock.getStockCodeView(stock).getText().toString();
            TransactionHKStock.getMessageHandler(stock).sendMessage(msg);
        }
    }
}
