/*
 * Chooses the follow-up request from the risk state of MicroLoanRiskAndSign: a matched result that
 * is not yet signed submits packet 3423, any other result submits 3417, and with no result nothing
 * is sent. The result and the signed flag are read again on each click, so the choice reflects the
 * state at that moment.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.microloan.MicroLoanRiskAndSign;

public class RiskSignConfirmClickListener implements DialogInterface.OnClickListener {

    final MicroLoanRiskAndSign riskSign;

    public RiskSignConfirmClickListener(MicroLoanRiskAndSign riskSign) {
        this.riskSign = riskSign;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (MicroLoanRiskAndSign.getRiskResult(this.riskSign) != null) {
            if (MicroLoanRiskAndSign.getRiskResult(this.riskSign).isMatched() && !MicroLoanRiskAndSign.isSigned(this.riskSign)) {
                RequestPacket actionRequest = new RequestPacket(0, 3423);
                RequestDispatcher.submitTask(actionRequest);
            } else {
                RequestPacket actionRequest = new RequestPacket(0, 3417);
                RequestDispatcher.submitTask(actionRequest);
            }
        }
    }
}
