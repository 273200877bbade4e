/*
 * Dialog button listener that sends one request through RequestDispatcher.sendRequestDefault. It
 * uses the fixed codes 2601 and 21525, the owner screen's instance id and a null last argument,
 * whichever button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpen;

public class PermissionOpenClickListener implements DialogInterface.OnClickListener {
    final MicroLoanPermissionOpen permissionOpen;

    public PermissionOpenClickListener(MicroLoanPermissionOpen microLoanPermissionOpen) {
        this.permissionOpen = microLoanPermissionOpen;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        RequestDispatcher.sendRequestDefault(2601, 21525, MicroLoanPermissionOpen.getInstanceId(this.permissionOpen), null);
    }
}
