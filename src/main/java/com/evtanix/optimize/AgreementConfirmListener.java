/*
 * Positive-button handler of the sign-agreement dialog built by SignAgreementDialogRunnable.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class AgreementConfirmListener implements DialogInterface.OnClickListener {
    final SignAgreementDialogRunnable dialogRunnable;

    AgreementConfirmListener(SignAgreementDialogRunnable signAgreementDialogRunnable) {
        this.dialogRunnable = signAgreementDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
            // Posting to the page's queue makes the sign request run after this click callback
            // returns, not inside it.
            this.dialogRunnable.page.post(new AgreementSignRequestRunnable(this));
        }
    }
}
