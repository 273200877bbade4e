/*
 * On any dialog button, tells the OTCRiskTest to go to protocol signing and then cancels the
 * dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

/**
 * 签署协议对话框监听器
 *
 */
public class ProtocolSignCancelListener implements DialogInterface.OnClickListener {
    final OTCRiskTest test;
    public ProtocolSignCancelListener(OTCRiskTest owner){this.test=owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        test.gotoProtocolSign();
        // Cancel comes after gotoProtocolSign, so the dialog is still open while that call runs.
        dialog.cancel();
    }
}
