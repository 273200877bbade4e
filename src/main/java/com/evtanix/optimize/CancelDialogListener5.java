/*
 * Click listener that dismisses the dialog it was given; ConfirmDialogTask9 attaches it to the
 * cancel button of the confirm dialog it builds.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener5 implements View.OnClickListener {
    final ConfirmDialogTask9 parent;
    final Dialog dialog;

    CancelDialogListener5(ConfirmDialogTask9 parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
