/*
 * Closes the given dialog when its cancel view is clicked, and does nothing else; the dialog must
 * be non-null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class ChedanCancelClickListener implements View.OnClickListener {
    final MicroLoanChedanConfirmDialogTask owner;
    final Dialog dialog;

    ChedanCancelClickListener(MicroLoanChedanConfirmDialogTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
