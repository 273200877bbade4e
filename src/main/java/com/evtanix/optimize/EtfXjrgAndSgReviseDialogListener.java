/*
 * OK-button handler for the alert raised by EtfXjrgAndSgReviseCallback; a click only dismisses
 * that alert and touches no owner state.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class EtfXjrgAndSgReviseDialogListener implements DialogInterface.OnClickListener {
    final EtfXjrgAndSgReviseCallback owner;

    EtfXjrgAndSgReviseDialogListener(EtfXjrgAndSgReviseCallback etfXjrgAndSgReviseCallback) {
        this.owner = etfXjrgAndSgReviseCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
