/*
 * Dialog button handler that resets the loan page after closing the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

public class ResetPageClickListener implements DialogInterface.OnClickListener {
    final MicroLoan loan;
    ResetPageClickListener(MicroLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is skipped, but resetPage still runs.
        if(dialog != null) {
            dialog.dismiss();
        }

        loan.resetPage();
    }
}
