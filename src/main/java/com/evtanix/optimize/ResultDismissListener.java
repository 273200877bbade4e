/*
 * Dismiss listener that holds the OTCRiskTestResult of the dialog it is attached to.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCRiskTestResult;

public class ResultDismissListener implements DialogInterface.OnDismissListener {
    final OTCRiskTestResult result;

	public ResultDismissListener(OTCRiskTestResult result){this.result=result;}

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
