/*
 * Order-confirm button listener: it builds the order text from the transaction view and sends it
 * under the buy or the sell request codes. It then resets the form, drops the stock info and
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionConfirmClickListener implements View.OnClickListener {
    final HkUsTransaction transaction;
    final Dialog dialog;

    public HkUsTransactionConfirmClickListener(HkUsTransaction hkUsTransaction, Dialog dialog) {
        this.transaction = hkUsTransaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String str;
        // Buy passes true for both builder flags and uses 3316/22116; sell passes false for both
        // and uses 3317/22117.
        if (HkUsTransaction.isBuy(this.transaction)) {
            str = HkUsTransaction.buildOrderRequest(this.transaction, true, true);
            RequestDispatcher.sendRequestDefault(3316, 22116, HkUsTransaction.getPageInstanceId(this.transaction), str);
        } else {
            str = HkUsTransaction.buildOrderRequest(this.transaction, false, false);
            RequestDispatcher.sendRequestDefault(3317, 22117, HkUsTransaction.getPageInstanceId(this.transaction), str);
        }
        // Clearing comes only after the order text is built, because the builder takes it from the
        // transaction before the detail view and stock info are wiped.
        HkUsTransaction.getDetailView(this.transaction).clearData();
        this.transaction.clear(true);
        // The emptied code field is the user's again: the next code typed is searched.
        HkUsTransaction.setAutoFill(this.transaction, false);
        HkUsTransaction.setStockInfo(this.transaction, null);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
