/*
 * Click listener that only dismisses the dialog it was given.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

public class TransactionDialogCloseListener implements View.OnClickListener {
    final XinSBTransaction transaction;
    final Dialog dialog;

    public TransactionDialogCloseListener(XinSBTransaction transaction, Dialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
