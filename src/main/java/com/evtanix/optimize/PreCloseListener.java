/*
 * Click listener that dismisses the dialog it was given when its view is clicked. It has no other
 * effect, and a null dialog makes the click a no-op.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenPre;

public class PreCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final MicroLoanPermissionOpenPre pre;

    public PreCloseListener(MicroLoanPermissionOpenPre microLoanPermissionOpenPre, Dialog dialog2) {
        this.pre = microLoanPermissionOpenPre;
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The dialog is copied to a local so the null check and the dismiss see the same
        // reference.
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }
}
