/*
 * Guards OTCKH's next step behind the risk test. If setting otc_kh_fxcp equals 10000 and the risk
 * result is blank, it shows a message, and otherwise it sends request 3649 with productInfo.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCKH;

public class OtcRiskTestCheckListener implements DialogInterface.OnClickListener {

    final OTCKH owner;

    public OtcRiskTestCheckListener(OTCKH owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getRiskResult must not return null, because trim is called on it directly.
        if (RequestDispatcher.getSettings().getInt("otc_kh_fxcp", 0) == 10000 && OTCKH.getRiskResult(owner).trim().equals("")) {
            OTCKH.showMessage(owner, "你尚未做风险测评，请先做风险测评！");
        } else {
            OtcRequests.sendRequestWithParam(3649, new RuntimeParam(6, owner.productInfo));
        }
    }
}
