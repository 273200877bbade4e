package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHost;

/**
 * Closes the dialog on click. No request is sent and the host is untouched.
 */
public class WeituoHostMsgDialogClickListener implements DialogInterface.OnClickListener {
    final WeituoHost host;

    public WeituoHostMsgDialogClickListener(final WeituoHost host) {
        this.host = host;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
