/*
 * Click listener that dismisses the dialog it was built with whenever its view is clicked. A null
 * dialog makes the click do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenFXDJ;

public class FxdjCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final MicroLoanPermissionOpenFXDJ fxdj;

    public FxdjCancelListener(MicroLoanPermissionOpenFXDJ microLoanPermissionOpenFXDJ, Dialog dialog2) {
        this.fxdj = microLoanPermissionOpenFXDJ;
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The field is read into a local once, so the null check and the dismiss act on the same
        // reference.
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
