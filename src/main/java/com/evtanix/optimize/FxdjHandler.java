/*
 * Handler that applies risk-level results to the owner screen. Code 1 stores the payload as the
 * owner's risk level and shows it in the owner's risk-level view. Code 2 shows a message dialog,
 * first setting that view to a fixed label when the text contains it. A null payload or any other
 * code is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanPermissionOpenFXDJ;

public class FxdjHandler extends Handler {
    final MicroLoanPermissionOpenFXDJ fxdj;

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * creates it.
     */
    public FxdjHandler(MicroLoanPermissionOpenFXDJ microLoanPermissionOpenFXDJ) {
        this.fxdj = microLoanPermissionOpenFXDJ;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.obj != null) {
                    MicroLoanPermissionOpenFXDJ.setRiskLevel(this.fxdj, (String) message.obj);
                    // The view is filled from the value read back through getRiskLevel, not from
                    // the payload directly.
                    MicroLoanPermissionOpenFXDJ.getRiskLevelView(this.fxdj).setText(MicroLoanPermissionOpenFXDJ.getRiskLevel(this.fxdj));
                    return;
                }
                return;
            case 2:
                if (message.obj != null) {
                    // This is a substring test, so a longer message that only contains the label
                    // still sets the view to exactly that label, while the dialog shows the full
                    // text.
                    if (message.obj.toString().contains("保守型")) {
                        MicroLoanPermissionOpenFXDJ.getRiskLevelView(this.fxdj).setText("保守型");
                    }
                    this.fxdj.showMsgDialog(message.obj.toString());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
