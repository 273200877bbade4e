/*
 * Closes the agreement dialog that AppointmentStockToBankAgreementClick opens. A click on the OK
 * button only dismisses the dialog, and the creating click handler is kept alongside it.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

class AppointmentAgreementCloseClick implements View.OnClickListener {
    final AppointmentStockToBankAgreementClick myAgreementClick;
    final AlertDialog dialogShown;

    AppointmentAgreementCloseClick(AppointmentStockToBankAgreementClick myNewAgreementClick, AlertDialog newDialogShown) {
        myAgreementClick = myNewAgreementClick;
        dialogShown      = newDialogShown;
    }

    @Override
    public void onClick(View view) {
        dialogShown.dismiss();
    }
}
