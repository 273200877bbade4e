package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class HgOrderFieldFocusClickListener implements View.OnClickListener {
    final TransactionHG owner;final int action;
    final Dialog dialog;
    public HgOrderFieldFocusClickListener(TransactionHG owner, int action, Dialog dialog2) {
        this.owner = owner;
        this.action = action;
        this.dialog = dialog2;
    }
    @Override
    public void onClick(View v) {
        switch (action) {
        case 1:
            // Focus is cleared first so requestFocus moves focus off the current view.
            owner.clearFocus();
            TransactionHG.getPriceEdit(owner).requestFocus();
            break;
        case 2:
            owner.clearFocus();
            TransactionHG.getNumberEdit(owner).requestFocus();
            break;
        // Other actions only dismiss the dialog.
        default:
            break;
        }
        // The dialog closes after focus has moved.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
