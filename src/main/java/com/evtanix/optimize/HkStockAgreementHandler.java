package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hkstock.HkStockPermissionOpenAgreement;

/**
 * Routes agreement-page messages to the owner. Unknown codes are ignored.
 */
public class HkStockAgreementHandler extends Handler {
    final HkStockPermissionOpenAgreement owner;

    public HkStockAgreementHandler(HkStockPermissionOpenAgreement agreement) {
        owner = agreement;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                owner.doForBackEvent();
                break;
            // Codes 4 and 2 both show the message dialog. They differ only in the boolean passed
            // with it.
            case 4:
                owner.showRetMsgDialog((String) msg.obj, false);
                break;
            // The obj of what 5 must be a CtrlDataReply.
            case 5:
                owner.handleCtrlData((CtrlDataReply) msg.obj);
                break;
            case 2:
                owner.showRetMsgDialog((String) msg.obj, true);
                break;
        }
    }
}
