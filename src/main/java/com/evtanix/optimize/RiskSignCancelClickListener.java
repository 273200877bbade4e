/*
 * Dialog button listener for MicroLoanRiskAndSign that dismisses the dialog when one is given and
 * then submits request packet 2642 with a runtime parameter of kind 5 and value 2644; it sends the
 * same request whichever button was pressed.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanRiskAndSign;

public class RiskSignCancelClickListener implements DialogInterface.OnClickListener {

    final MicroLoanRiskAndSign riskSign;

    RiskSignCancelClickListener(MicroLoanRiskAndSign riskSign) {
        this.riskSign = riskSign;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        RequestPacket actionRequest = new RequestPacket(
                0,
                2642);
        actionRequest.setParam(new RuntimeParam(5,
                Integer.valueOf(2644)));
        RequestDispatcher.submitTask(actionRequest);
    }
}
