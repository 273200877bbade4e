/*
 * Dialog confirm handler that sends request 3647 with the page's product table as a type-6
 * parameter, without dismissing the dialog here.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCDZHT;

public class OtcDzhtConfirmClick implements DialogInterface.OnClickListener {
    final OTCDZHT page;

    public OtcDzhtConfirmClick(OTCDZHT page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OtcRequests.sendRequestWithParam(3647, new RuntimeParam(6, page.productData));
    }
}
