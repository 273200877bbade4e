/*
 * On the dialog button, sends request 3652 for OTCKH with productInfo wrapped as a type-6
 * RuntimeParam, and does not dismiss the dialog itself.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.otc.OTCKH;

public class OtcDialogOkListener implements DialogInterface.OnClickListener {

    final OTCKH owner;

    public OtcDialogOkListener(OTCKH owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OtcRequests.sendRequestWithParam(3652, new RuntimeParam(6, owner.productInfo));
    }
}
