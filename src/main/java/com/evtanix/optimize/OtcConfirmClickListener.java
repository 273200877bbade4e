/*
 * Answers a dialog button for OTCKH by marking the owner as leaving and then sending request 3052
 * with one of two parameters.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCKH;

public class OtcConfirmClickListener implements DialogInterface.OnClickListener {

    final boolean withDetail;
    final OTCKH owner;

    public OtcConfirmClickListener(OTCKH owner, boolean withDetail) {
        this.owner = owner;
        this.withDetail = withDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is set before the request so that OtcDismissListener, which reads this flag, skips
        // its UI event when the dialog closes.
        OTCKH.setLeaving(owner, true);

        RuntimeParam param;
        // With detail, productInfo is nested under 3649 inside the parameter, and without detail
        // only the string tag is passed.
        if (withDetail) {
            NestedMessage nested = new NestedMessage(3052, 3649, new RuntimeParam(6, owner.productInfo));
            param = new RuntimeParam(0, nested);
        } else {
            param = new RuntimeParam(5, "#3052");
        }

        OtcRequests.sendRequestWithParam(3052, param);
    }
}
