/*
 * Dialog confirm handler that wraps request 3649 and the product table in a NestedMessage tagged
 * 3052. It then sends that message as request 3052 under a type-0 parameter.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCCPXQ;

public class OtcCpxqRiskConfirmClick implements DialogInterface.OnClickListener {
    final OTCCPXQ page;

    public OtcCpxqRiskConfirmClick(OTCCPXQ page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NestedMessage msg = new NestedMessage(3052, 3649,
                new RuntimeParam(6, page.productData));
        OtcRequests.sendRequestWithParam(3052, new RuntimeParam(0, msg));
    }
}
