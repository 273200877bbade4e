/*
 * Confirm handler for a dialog: a click submits through the bank component and then dismisses the
 * dialog.
 */
package com.evtanix.optimize;

import android.app.AlertDialog;
import android.view.View;

import com.evtanix.android.weituo.component.WeituoAppointmenStockToBank;

public class AppointmentStockToBankConfirmClick implements View.OnClickListener {
    final WeituoAppointmenStockToBank bank;
    final AlertDialog dialog;

    public AppointmentStockToBankConfirmClick(WeituoAppointmenStockToBank newBank, AlertDialog newDialog) {
        bank   = newBank;
        dialog = newDialog;
    }

    @Override
    public void onClick(View view) {
        // submit() returns before dismiss() runs, so any dismiss listener on the dialog fires
        // after the submit call.
        bank.submit();
        dialog.dismiss();
    }
}
