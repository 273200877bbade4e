/*
 * When an ETFCXWTKsKj dialog closes, repeats the date query using the dates held by the owner's
 * dateSelect, so the list is requested again with that range and query type.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.etf.ETFCXWTKsKj;

public class EtfCxwtKsKjDismissRefreshListener implements DialogInterface.OnDismissListener {
    final ETFCXWTKsKj owner;

    public EtfCxwtKsKjDismissRefreshListener(ETFCXWTKsKj etfcxwtksKj) {
        this.owner = etfcxwtksKj;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TextParam params = TextParamBuilder.createDefaultRequest();
        // The dates are read at dismiss time, not when the listener was built, so later edits to
        // dateSelect are picked up.
        params.putParam(36633, owner.dateSelect.getStartDate());
        params.putParam(36634, owner.dateSelect.getEndDate());
        params.putParam(32657, ETFCXWTKsKj.getQueryType(owner));
        ETFCXWTKsKj.getColumnView(owner).request0(owner.FRAME_ID,owner.PAGE_ID,params.build());
    }
}
