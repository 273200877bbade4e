package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

/**
 * Click handler that only dismisses the dialog. A null dialog makes the click a no-op. The
 * transaction is held but never read.
 */
public class DialogDismissClickListener implements View.OnClickListener {

    final RzrqTransaction transaction;
    final AlertDialog dialog;

    public DialogDismissClickListener(RzrqTransaction ctx, final AlertDialog dialog) {
        this.transaction = ctx;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
