package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

/** The cancel button of the loan amount dialog: closes it without changing the amount. */
class EditAmountCancelClickListener implements View.OnClickListener {

    private final Dialog dialog;

    EditAmountCancelClickListener(EditAmountClickListener owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
