/*
 * Click handler that dismisses the AlertDialog it was built with; the transaction is only stored.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.DbpplTransaction;

/**
 * 弹窗消失
 */
public class AlertDismissClickListener implements View.OnClickListener {
    final DbpplTransaction transaction;
    final AlertDialog dialog;

    public AlertDismissClickListener(DbpplTransaction transaction, AlertDialog dialog) {
        this.transaction = transaction;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // The field is final, so a listener built with a null dialog ignores every click instead
        // of throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
