/*
 * Handles a click in the stock search dialog. It closes the dialog and re-enables the order
 * button. Then, based on the length of the typed code, it sends either a not-found result or the
 * code itself to the page's handler.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;
import com.evtanix.plat.android.HongtaSecurity.R;

public class HKStockSearchClickListener implements View.OnClickListener {
    private final TransactionHKStockNew page;
    private final Dialog dialog;

    public HKStockSearchClickListener(TransactionHKStockNew page, Dialog dlg) {
        this.page = page;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        // One Message is created and filled in exactly one of the two branches below.
        Message msg = new Message();
        HKStockSearchResult gr = new HKStockSearchResult(page);
        if (dialog != null) {
            dialog.dismiss();
        }
        TransactionHKStockNew.getOrderButton(page).setClickable(true);
        int s = TransactionHKStockNew.getStockCodeEdit(page).getText().toString().length();
        // Codes shorter than five characters are rejected here. For example, 0700 has length 4 and
        // gets a status-0 result with the stock-not-exist text as message 4, while 00700 is marked
        // confirmed and sent as message 3.
        if (s < 5) {
            HKStockSearchResult.setStatus(gr, 0);
            HKStockSearchResult.setMessage(gr, page.getResources().getString(R.string.stock_not_exist));
            msg.what = 4;
            msg.obj = gr;
            TransactionHKStockNew.getHandler(page).sendMessage(msg);
        } else {
            TransactionHKStockNew.setCodeConfirmed(page, true);
            msg.what = 3;
            msg.obj = TransactionHKStockNew.getStockCodeEdit(page).getText().toString();
            TransactionHKStockNew.getHandler(page).sendMessage(msg);
        }
    }
}
