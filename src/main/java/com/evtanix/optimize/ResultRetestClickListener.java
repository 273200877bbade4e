/*
 * On any dialog button, sends request 3652 with a RuntimeParam of 6 carrying the result's
 * riskData.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCRiskTestResult;

public class ResultRetestClickListener implements DialogInterface.OnClickListener {
    final OTCRiskTestResult result;
	public ResultRetestClickListener(OTCRiskTestResult result){
		this.result=result;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // riskData is read when the button is pressed, not when the listener is built.
        OtcRequests.sendRequestWithParam(3652, new RuntimeParam(6, result.riskData));
    }
}
