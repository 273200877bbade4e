/*
 * Dialog confirm handler that sends request 3649 carrying the page's product table as a type-6
 * parameter; it does not dismiss the dialog itself.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCCPXQ;

public class OtcCpxqConfirmClick implements DialogInterface.OnClickListener {
    final OTCCPXQ page;

    public OtcCpxqConfirmClick(OTCCPXQ page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OtcRequests.sendRequestWithParam(3649, new RuntimeParam(6, page.productData));
    }
}
