/*
 * Handler for the owner screen's UI updates. Code 1 refreshes the list adapter when one exists,
 * and code 2 shows a returned-message dialog. Code 3 applies the all-unopened flag that
 * PermissionOpenCAdapter posts after its last row binds. Other codes are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenC;

public class PermissionOpenCHandler extends Handler {
    final MicroLoanPermissionOpenC owner;

    private PermissionOpenCHandler(MicroLoanPermissionOpenC microLoanPermissionOpenC) {
        this.owner = microLoanPermissionOpenC;
    }

    public PermissionOpenCHandler(MicroLoanPermissionOpenC microLoanPermissionOpenC, PermissionOpenCClickListener permissionOpenCClickListener) {
        this(microLoanPermissionOpenC);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (MicroLoanPermissionOpenC.getAdapter(this.owner) != null) {
                    MicroLoanPermissionOpenC.getAdapter(this.owner).notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                // This case has no null check, unlike the adapter check above, so a code 2 message
                // needs a non-null payload.
                this.owner.showRetMsgDialog(message.obj.toString());
                return;
            case 3:
                // The payload must be a non-null Boolean, because it is unboxed here.
                MicroLoanPermissionOpenC.updateOpenState(this.owner, ((Boolean) message.obj).booleanValue());
                return;
            default:
                return;
        }
    }
}
