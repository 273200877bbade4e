/*
 * Positive-button handler for ZjhqAlertTask's alert. It only dismisses the dialog, and a null
 * dialog makes the click do nothing.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

class ZjhqAlertOkListener implements DialogInterface.OnClickListener {

    final ZjhqAlertTask owner;

    ZjhqAlertOkListener(ZjhqAlertTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
