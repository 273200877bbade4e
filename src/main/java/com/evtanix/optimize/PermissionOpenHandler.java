/*
 * Passes messages to the HkStockPermissionOpen owner. A what of 0 carries a CtrlDataReply that
 * updates its view, and a what of 1 carries an object whose text is shown in a dialog. Other codes
 * are dropped.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpen;

public class PermissionOpenHandler extends Handler {
    final HkStockPermissionOpen owner;

    public PermissionOpenHandler(HkStockPermissionOpen open) {
        owner = open;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CtrlDataReply reply = (CtrlDataReply) msg.obj;
                owner.updateView(reply);
                break;
            case 1:
                String errMsg = msg.obj.toString();
                owner.showDialog(errMsg);
                break;
        }
    }
}
