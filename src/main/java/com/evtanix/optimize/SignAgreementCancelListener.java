/*
 * Negative-button handler for SignAgreementDialogTask's dialog; it only dismisses the dialog and
 * sends nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class SignAgreementCancelListener implements DialogInterface.OnClickListener {
    final SignAgreementDialogTask owner;

    SignAgreementCancelListener(final SignAgreementDialogTask owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
