/*
 * Handler for the owner screen. Code 1 submits a request with code 3440 and no parameter, and code
 * 2 shows an alert with the payload text. Code 3 hands a CtrlDataReply to the owner for
 * processing. Null or wrongly typed payloads are ignored, and so are unknown codes.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenXXQR;

public class XxqrHandler extends Handler {
    final MicroLoanPermissionOpenXXQR xxqr;

    public XxqrHandler(MicroLoanPermissionOpenXXQR microLoanPermissionOpenXXQR) {
        this.xxqr = microLoanPermissionOpenXXQR;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                RequestDispatcher.submitTask(new RequestPacket(0, 3440));
                return;
            case 2:
                if (message.obj != null) {
                    this.xxqr.showAlter(message.obj.toString());
                    return;
                }
                return;
            case 3:
                // instanceof is false for null, so this one test covers both a missing payload and
                // one of the wrong type.
                if (message.obj instanceof CtrlDataReply) {
                    MicroLoanPermissionOpenXXQR.handleCtrlDataReply(this.xxqr, (CtrlDataReply) message.obj);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
