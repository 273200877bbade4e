/*
 * Handles the disagree button of the agreement dialog built by OtcAgreementDialogRunnable, where a
 * click only closes the dialog and sends no request.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

class OtcAgreementCancelListener implements View.OnClickListener {

    final OtcAgreementDialogRunnable owner;
    final Dialog dialog;

    OtcAgreementCancelListener(OtcAgreementDialogRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null dialog makes the click a no-op instead of throwing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
