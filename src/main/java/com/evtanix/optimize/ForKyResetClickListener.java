/*
 * Closes the dialog and then resets the loan page; the reset runs even when the dialog is null.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

public class ForKyResetClickListener implements DialogInterface.OnClickListener {
    final MicroLoanForKY forKy;

    ForKyResetClickListener(MicroLoanForKY forKy) {
        this.forKy = forKy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        forKy.resetPage();
    }
}
