/*
 * Dialog button listener that sends a request through RequestDispatcher.sendRequestDefault. It
 * uses the fixed codes 2601 and 21525, the owner's instance id and a null last argument. The
 * button pressed does not change the request.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenC;

public class PermissionOpenCClickListener implements DialogInterface.OnClickListener {
    final MicroLoanPermissionOpenC owner;

    public PermissionOpenCClickListener(MicroLoanPermissionOpenC microLoanPermissionOpenC) {
        this.owner = microLoanPermissionOpenC;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        RequestDispatcher.sendRequestDefault(2601, 21525, MicroLoanPermissionOpenC.getInstanceId(this.owner), null);
    }
}
