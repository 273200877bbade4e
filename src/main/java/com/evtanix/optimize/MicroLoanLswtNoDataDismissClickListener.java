package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * Button listener that only closes the dialog it fires on; the button index is ignored.
 */
class MicroLoanLswtNoDataDismissClickListener implements DialogInterface.OnClickListener {
    final ShowNoDataDialogRunnable owner;

    MicroLoanLswtNoDataDismissClickListener(ShowNoDataDialogRunnable owner2) {
        this.owner = owner2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
