package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Cancel handler for the agreement dialog: it closes the dialog and sends no request.
 */
class AgreementCancelListener implements DialogInterface.OnClickListener {
    final SignAgreementDialogRunnable dialogRunnable;

    AgreementCancelListener(SignAgreementDialogRunnable signAgreementDialogRunnable) {
        this.dialogRunnable = signAgreementDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
