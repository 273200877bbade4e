package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpen;

/**
 * Bound to the looper of the constructing thread.
 */
public class MicroLoanPermissionOpenHandler extends Handler {
    final MicroLoanPermissionOpen owner;

    private MicroLoanPermissionOpenHandler(MicroLoanPermissionOpen microLoanPermissionOpen) {
        this.owner = microLoanPermissionOpen;
    }

    public MicroLoanPermissionOpenHandler(MicroLoanPermissionOpen microLoanPermissionOpen, PermissionOpenClickListener permissionOpenClickListener) {
        this(microLoanPermissionOpen);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // What 1 refreshes the rows only once an adapter exists. What 2 calls toString on obj, so
        // obj must be non-null.
        switch (message.what) {
            case 1:
                if (MicroLoanPermissionOpen.getAdapter(this.owner) != null) {
                    MicroLoanPermissionOpen.getAdapter(this.owner).notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                this.owner.showRetMsgDialog(message.obj.toString());
                return;
            default:
                return;
        }
    }
}
