/*
 * Dialog button listener that moves focus back to a form field and closes the dialog. Target 1
 * focuses the price input and 2 the amount input; any other value only dismisses.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsTransaction;

public class HkUsTransactionFocusDialogClickListener implements View.OnClickListener {
    final HkUsTransaction transaction;
    final int focusTarget;
    final Dialog dialog;

    public HkUsTransactionFocusDialogClickListener(HkUsTransaction hkUsTransaction, int i, Dialog dialog) {
        this.transaction = hkUsTransaction;
        this.focusTarget = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.focusTarget) {
            case 1:
                // Focus is cleared across the view first, so the requested field takes it from
                // whatever held it before.
                this.transaction.clearFocus();
                HkUsTransaction.getPriceInput(this.transaction).requestFocus();
                break;
            case 2:
                this.transaction.clearFocus();
                HkUsTransaction.getAmountInput(this.transaction).requestFocus();
                break;
            default:
                break;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
