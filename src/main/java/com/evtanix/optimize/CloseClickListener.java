/*
 * Dismisses the dialog passed at construction when the bound view is clicked.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.hgstock.TransactionHG;

public class CloseClickListener implements View.OnClickListener {
    final TransactionHG owner;
    final Dialog dialog;
    public CloseClickListener(TransactionHG owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog makes every click do nothing instead of throwing.
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
