/*
 * Dialog button handler whose click only dismisses the dialog and leaves the host and any pending
 * request untouched.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHost;

public class HostCancelClickListener implements DialogInterface.OnClickListener {
    final WeituoHost host;

    public HostCancelClickListener(final WeituoHost weituoHost) {
        this.host = weituoHost;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
