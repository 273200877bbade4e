/*
 * Dialog button listener that closes whichever dialog sent the click, whatever button which names.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHost;

public class WeituoHostDismissDialogListener implements DialogInterface.OnClickListener {
    final WeituoHost host;

    public WeituoHostDismissDialogListener(WeituoHost weituoHost) {
        this.host = weituoHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
