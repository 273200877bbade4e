/*
 * Dialog button handler that moves input focus: mode 1 focuses the price input and mode 2 the
 * quantity input. Every mode, including unknown ones, then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class FocusSwitchClickListener implements android.view.View.OnClickListener {

    final Dialog dialog;
    final int mode;
    final RzrqTransaction transaction;

    public FocusSwitchClickListener(RzrqTransaction ctx, int mode, final Dialog dialog) {
        this.transaction = ctx;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any other mode matches no case and only dismisses the dialog.
        switch (mode) {
            case 1:
                transaction.clearFocus();
                RzrqTransaction.getPriceInput(transaction).requestFocus();
                break;
            case 2:
                transaction.clearFocus();
                RzrqTransaction.getQuantityInput(transaction).requestFocus();
                break;
        }
        // The dialog must be non-null, because there is no check before dismiss.
        dialog.dismiss();
    }

}
