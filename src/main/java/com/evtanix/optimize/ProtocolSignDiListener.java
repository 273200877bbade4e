/*
 * Dialog button listener that calls OTCRiskTest.gotoProtocolSign and leaves the dialog itself
 * alone; RiskTestHandler2 attaches it to message 2.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

/**
 * 签署协议对话框监听器
 *
 */
public class ProtocolSignDiListener implements DialogInterface.OnClickListener {
    final OTCRiskTest test;

    ProtocolSignDiListener(OTCRiskTest test) {
        this.test = test;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog makes the press do nothing.
        if (dialog != null) {
            test.gotoProtocolSign();
        }
    }
}
