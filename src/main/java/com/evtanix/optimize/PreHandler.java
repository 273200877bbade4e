/*
 * Handler that turns messages from the owner screen's flow into dialogs or requests. Codes 1 and 4
 * show a dialog with the payload text and the code 3419 or 2642. Code 2 submits a request, and
 * code 3 shows the user-type dialog. A null payload is ignored in every case, as is any unknown
 * code.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenPre;

public class PreHandler extends Handler {
    final MicroLoanPermissionOpenPre pre;

    public PreHandler(MicroLoanPermissionOpenPre microLoanPermissionOpenPre) {
        this.pre = microLoanPermissionOpenPre;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.obj != null) {
                    this.pre.showDialog(message.obj.toString(), 3419);
                    return;
                }
                return;
            case 2:
                if (message.obj != null) {
                    // The payload text is parsed as the request code, so it must be a decimal
                    // integer or parseInt throws NumberFormatException. The key 17 parameter
                    // matches what PreDialogClickListener attaches for code 3419.
                    RequestPacket requestPacket = new RequestPacket(0, Integer.parseInt(message.obj.toString()));
                    requestPacket.setParam(new RuntimeParam(17, MicroLoanPermissionOpenPre.getRequestValue(this.pre)));
                    RequestDispatcher.submitTask(requestPacket);
                    return;
                }
                return;
            case 3:
                if (message.obj != null) {
                    this.pre.showUserTypeDialog(message.obj.toString());
                    return;
                }
                return;
            case 4:
                if (message.obj != null) {
                    this.pre.showDialog(message.obj.toString(), 2642);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
