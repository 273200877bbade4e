/*
 * Click listener for a dialog button that moves input focus on the transaction screen and then
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

public class FocusSwitchListener implements View.OnClickListener {
    final XinSBTransaction transaction;
    final int focusTarget;
    final Dialog dialog;

    public FocusSwitchListener(XinSBTransaction transaction, int focusTarget, Dialog dialog) {
        this.transaction = transaction;
        this.focusTarget = focusTarget;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A focusTarget of 1 moves focus to the price input and 2 moves it to the amount input.
        // Any other value skips the switch and only dismisses the dialog.
        switch (focusTarget) {
            case 1:
                // The screen's current focus is cleared first, so the requested field is the one
                // left focused.
                transaction.clearFocus();
                XinSBTransaction.getPriceInput(transaction).requestFocus();
                break;
            case 2:
                transaction.clearFocus();
                XinSBTransaction.getAmountInput(transaction).requestFocus();
                break;
        }
        dialog.dismiss();
    }
}
