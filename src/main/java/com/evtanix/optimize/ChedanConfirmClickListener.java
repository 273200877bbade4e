/*
 * Handles the confirm click on the withdrawal confirm dialog by sending a withdraw request through
 * the owner's owner, then closing the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;

class ChedanConfirmClickListener implements View.OnClickListener {
    final MicroLoanChedanConfirmDialogTask owner;
    final Dialog dialog;

    ChedanConfirmClickListener(MicroLoanChedanConfirmDialogTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The request goes out before the dismiss, so it is sent even if dismissing fails.
        MicroLoanChedan.requestWithdraw(owner.owner);
        dialog.dismiss();
    }
}
