/*
 * Positive-button handler that dismisses the dialog and then posts a SignAgreementPostTask to the
 * host, so the request is submitted on a later pass rather than inside the click.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class SignAgreementOkListener implements DialogInterface.OnClickListener {
    final SignAgreementDialogTask owner;

    SignAgreementOkListener(final SignAgreementDialogTask owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
            this.owner.host.post(new SignAgreementPostTask(this));
        }
    }
}
