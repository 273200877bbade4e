/*
 * Dialog button listener for the WeituoMicroloanCpqxll screen that closes whichever dialog it is
 * attached to, no matter which button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanCpqxll;

public class CpqxllDismissListener implements DialogInterface.OnClickListener {
    final WeituoMicroloanCpqxll view;

    public CpqxllDismissListener(WeituoMicroloanCpqxll cpqxll) {
        view = cpqxll;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
