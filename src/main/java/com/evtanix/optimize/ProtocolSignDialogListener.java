/*
 * Dialog button listener with the same behavior as ProtocolSignDiListener; RiskTestHandler2
 * attaches this one to message 4.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCRiskTest;

/**
 * 签署协议对话框监听器
 *
 */
public class ProtocolSignDialogListener implements DialogInterface.OnClickListener {
    final OTCRiskTest test;

    ProtocolSignDialogListener(OTCRiskTest test) {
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
