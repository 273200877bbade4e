package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;

class ChedanConfirmClickListener implements View.OnClickListener {
    final ConfirmDialogTask7 owner;
    final Dialog dialog;

    ChedanConfirmClickListener(ConfirmDialogTask7 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The withdraw request goes out before the dialog closes, using the owner task's chedan.
        MicroLoanChedan.requestWithdraw(owner.owner);
        dialog.dismiss();
    }
}
