/*
 * Closes the loan confirmation dialog when cancel is clicked, without sending anything.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class LoanConfirmCancelListener implements View.OnClickListener {
    final ForKyLoanConfirmRunnable owner;
    final Dialog dialog;

    LoanConfirmCancelListener(ForKyLoanConfirmRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
