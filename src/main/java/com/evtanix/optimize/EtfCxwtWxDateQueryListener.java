/*
 * Turns a date pick on an ETFCXWTWX screen into a query carrying only the begin and end dates,
 * sent via the owner's column view with its FRAME_ID and PAGE_ID.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.etf.ETFCXWTWX;

public class EtfCxwtWxDateQueryListener implements OnQueryDateClickListener {
    final ETFCXWTWX owner;

    public EtfCxwtWxDateQueryListener(ETFCXWTWX etfcxwtwx) {
        this.owner = etfcxwtwx;
    }
    //重写日期查询点击
    @Override
    public void onQueryDateClick(String begin, String end) {
        TextParam params = TextParamBuilder.createDefaultRequest();
        params.putParam(36633, begin);
        params.putParam(36634, end);
        ETFCXWTWX.getColumnView(owner).request0(owner.FRAME_ID,owner.PAGE_ID,params.build());
    }
}
