/*
 * Handles the confirm button of a Hong Kong order dialog. It sends a buy or sell request built
 * from fixed control ids plus the page's ggt type, then resets the order form and closes the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;

public class HKOrderConfirmListener implements View.OnClickListener {
    private final TransactionHKStockNew page;
    private final Dialog dialog;

    public HKOrderConfirmListener(TransactionHKStockNew page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The order button is made clickable again before anything is sent.
        TransactionHKStockNew.getOrderButton(page).setClickable(true);
        if (TransactionHKStockNew.isBuy(page)) {
            // Buy and sell differ in request body and in the two dispatch codes; only the ggt type
            // value comes from the page.
            String content = "reqctrl=2001\n"
                    + "ctrlcount=2\n"
                    + "ctrlid_0=36641\n"
                    + "ctrlvalue_0=1\n"
                    + "ctrlid_1=2213\n"
                    + "ctrlvalue_1="
                    + page.getGgtType();
            RequestDispatcher.sendRequestDefault(2617, 1820, TransactionHKStockNew.getInstanceId(page), content);
        } else {
            String content = "reqctrl=4626\n"
                    + "ctrlcount=1\n"
                    + "ctrlid_0=2213\n"
                    + "ctrlvalue_0="
                    + page.getGgtType();
            RequestDispatcher.sendRequestDefault(2618, 1821, TransactionHKStockNew.getInstanceId(page), content);
        }
        // After sending, the order state is reset, the page is cleared and the selected stock is
        // dropped, so the next order starts from an empty form.
        TransactionHKStockNew.resetOrderState(page);
        page.clear(true);
        TransactionHKStockNew.setStockInfo(page, (StockInfo) null);
        // The dialog may be null, in which case only the send and the reset happen.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
