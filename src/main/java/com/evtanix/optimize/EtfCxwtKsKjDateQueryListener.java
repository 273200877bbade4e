/*
 * Converts a chosen date range into a query for an ETFCXWTKsKj screen, sent through its column
 * view with the owner's frame and page ids.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.etf.ETFCXWTKsKj;

public class EtfCxwtKsKjDateQueryListener implements OnQueryDateClickListener {
    final ETFCXWTKsKj owner;

    public EtfCxwtKsKjDateQueryListener(ETFCXWTKsKj etfcxwtksKj) {
        this.owner = etfcxwtksKj;
    }

    @Override
    public void onQueryDateClick(String begin, String end) {
        TextParam params = TextParamBuilder.createDefaultRequest();
        params.putParam(36633, begin);
        params.putParam(36634, end);
        // Adds the owner's current query type under 32657, so the same date range yields a
        // different query for each type.
        params.putParam(32657, ETFCXWTKsKj.getQueryType(owner));
        ETFCXWTKsKj.getColumnView(owner).request0(owner.FRAME_ID,owner.PAGE_ID,params.build());
    }
}
