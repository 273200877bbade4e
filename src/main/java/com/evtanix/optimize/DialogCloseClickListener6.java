/*
 * Click listener that only dismisses the dialog it was built with; onClick does not use the stored
 * transaction.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;

public class DialogCloseClickListener6 implements View.OnClickListener {

    final Dialog dialog;
    final RzrqTransaction transaction;

    public DialogCloseClickListener6(RzrqTransaction ctx, final Dialog dialog) {
        this.transaction = ctx;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The dialog passed in must be non-null, because dismiss is called without a check.
        dialog.dismiss();
    }
}
