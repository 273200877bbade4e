/*
 * Turns a date-range pick into a query for the ETFCXWT screen: both dates go into one default
 * request, which is handed to the owner's request0.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.etf.ETFCXWT;

public class EtfCxwtDateQueryListener implements OnQueryDateClickListener {
    final ETFCXWT owner;

    public EtfCxwtDateQueryListener(ETFCXWT etfcxwt) {
        this.owner = etfcxwt;
    }

    @Override
    public void onQueryDateClick(String begin, String end) {
        TextParam params = TextParamBuilder.createDefaultRequest();
        params.putParam(36633, begin);//起始日期
        params.putParam(36634, end);//终止日期
        owner.request0(params.build());
    }
}
