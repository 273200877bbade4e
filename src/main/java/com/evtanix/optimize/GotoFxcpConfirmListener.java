package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.xinan.SxzlXinanOpenAndStop;

/**
 * OK of the "do the risk test first" question: closes it and opens the risk test page.
 */
public class GotoFxcpConfirmListener implements View.OnClickListener {

    /** Frame of the risk test page (RiskTestForNormal). */
    public static final int RISK_TEST_FRAME = 7332;

    final SxzlXinanOpenAndStop page;
    final Dialog dialog;

    public GotoFxcpConfirmListener(SxzlXinanOpenAndStop page, Dialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RequestDispatcher.submitTask(new RequestPacket(0, RISK_TEST_FRAME));
    }
}
