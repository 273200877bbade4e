/*
 * Close-button listener that dismisses the dialog given at construction; a null dialog turns the
 * click into a no-op.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionDialogCloseClickListener implements View.OnClickListener {
    final HkUsTransaction transaction;
    final Dialog dialog;

    public HkUsTransactionDialogCloseClickListener(HkUsTransaction hkUsTransaction, Dialog dialog) {
        this.transaction = hkUsTransaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
