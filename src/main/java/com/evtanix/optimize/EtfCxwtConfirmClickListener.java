/*
 * Confirm-button handler that builds a request from one row of the owner's table and submits it
 * under a caller-chosen sub id, then closes the dialog.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWT;

public class EtfCxwtConfirmClickListener implements DialogInterface.OnClickListener {
    final ETFCXWT owner;
    final int dataIndex;
    final int subId;

    public EtfCxwtConfirmClickListener(ETFCXWT etfcxwt, int i, int i2) {
        this.owner = etfcxwt;
        this.dataIndex = i;
        this.subId = i2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextParam params = TextParamBuilder.createDefaultRequest();
        // Reads field 2135 of the row fixed at construction, so dataIndex must still point at a
        // valid table row when the button is clicked.
        params.putParam(36770, owner.tableAdapter.tableData.getValue(dataIndex, 2135));
        params.putParam(36676, owner.tableAdapter.tableData.getValue(dataIndex, 2102));//基金代码
        owner.request0(subId, params.build());
        dialog.dismiss();
    }
}
