/*
 * Click listener that closes the owner's dialog when the view is clicked. Nothing else happens,
 * and a null dialog is ignored.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenPre;

public class PreDismissListener implements View.OnClickListener {
    final Dialog dialog;
    final MicroLoanPermissionOpenPre pre;

    public PreDismissListener(MicroLoanPermissionOpenPre microLoanPermissionOpenPre, Dialog dialog2) {
        this.pre = microLoanPermissionOpenPre;
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Reading the field once keeps the check and the dismiss on one reference.
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
