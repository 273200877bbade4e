/*
 * Dialog button handler that passes the request packet captured at construction to the host's
 * logout handling, then dismisses the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.WeituoHost;

public class HostActionClickListener implements DialogInterface.OnClickListener {
    final RequestPacket pendingRequest;
    final WeituoHost host;

    public HostActionClickListener(final WeituoHost weituoHost, final RequestPacket pendingRequest) {
        this.host = weituoHost;
        this.pendingRequest = pendingRequest;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Each listener instance carries its own pending request, so the packet handled is the one
        // given to the constructor.
        host.handleLogout(pendingRequest);
        dialogInterface.dismiss();
    }
}
