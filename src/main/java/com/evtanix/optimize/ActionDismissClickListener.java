/*
 * Handles a dialog button click: action 0 resets the transaction's form through
 * RzrqTransaction.resetForm, other actions do nothing, and then the dialog is dismissed.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class ActionDismissClickListener implements android.view.View.OnClickListener {

    final int action;
    final Dialog dialog;
    final RzrqTransaction transaction;

    public ActionDismissClickListener(RzrqTransaction ctx, int action, final Dialog dialog) {
        this.transaction = ctx;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                RzrqTransaction.resetForm(transaction);
                break;
        }

        // A null dialog is allowed, and the click then only performs the action.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
