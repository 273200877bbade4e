/*
 * On dialog close, re-requests the ETFCXWTWX list through its column view, taking the range from
 * dateSelect at that moment; unlike the KsKj variant it adds no query type.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTWX;

public class EtfCxwtWxDismissRefreshListener implements DialogInterface.OnDismissListener {
    final ETFCXWTWX owner;

    public EtfCxwtWxDismissRefreshListener(ETFCXWTWX etfcxwtwx) {
        this.owner = etfcxwtwx;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TextParam params = TextParamBuilder.createDefaultRequest();
        params.putParam(36633, owner.dateSelect.getStartDate());
        params.putParam(36634, owner.dateSelect.getEndDate());
        ETFCXWTWX.getColumnView(owner).request0(owner.FRAME_ID,owner.PAGE_ID,params.build());
    }
}
