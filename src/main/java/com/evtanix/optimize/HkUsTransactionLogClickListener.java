/*
 * Dialog button listener that sends an empty-body request under codes 2617/1835 for the
 * transaction's page instance, then closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionLogClickListener implements View.OnClickListener {
    final HkUsTransaction transaction;
    final Dialog dialog;

    public HkUsTransactionLogClickListener(HkUsTransaction hkUsTransaction, Dialog dialog) {
        this.transaction = hkUsTransaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sending does not depend on the dialog; a null dialog only skips the dismissal.
        RequestDispatcher.sendRequestDefault(2617, 1835, HkUsTransaction.getPageInstanceId(this.transaction), "");
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
