/*
 * Dialog button listener that dismisses its dialog and then submits a request whose code was fixed
 * at construction. Code 3419 adds a parameter with key 17 carrying the owner's request value. Code
 * 2642 adds key 5 with the code itself. Any other code is sent with no parameter.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenPre;

public class PreDialogClickListener implements View.OnClickListener {
    final int code;
    final Dialog dialog;
    final MicroLoanPermissionOpenPre pre;

    public PreDialogClickListener(MicroLoanPermissionOpenPre microLoanPermissionOpenPre, Dialog dialog2, int i) {
        this.pre = microLoanPermissionOpenPre;
        this.dialog = dialog2;
        this.code = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        // The packet is built and submitted after the dismiss, so the dialog closes before the
        // request goes out, even when no dialog was given.
        RequestPacket requestPacket = new RequestPacket(0, this.code);
        if (this.code == 3419) {
            requestPacket.setParam(new RuntimeParam(17, MicroLoanPermissionOpenPre.getRequestValue(this.pre)));
        } else if (this.code == 2642) {
            requestPacket.setParam(new RuntimeParam(5, 2642));
        }
        RequestDispatcher.submitTask(requestPacket);
    }
}
