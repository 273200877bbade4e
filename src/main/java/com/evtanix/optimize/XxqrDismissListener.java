/*
 * Click listener that dismisses the dialog held from construction when the view is clicked. A null
 * dialog turns the click into a no-op.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenXXQR;

public class XxqrDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final MicroLoanPermissionOpenXXQR xxqr;

    public XxqrDismissListener(MicroLoanPermissionOpenXXQR microLoanPermissionOpenXXQR, Dialog dialog2) {
        this.xxqr = microLoanPermissionOpenXXQR;
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A local copy keeps the null test and the dismiss call on the same dialog reference.
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
