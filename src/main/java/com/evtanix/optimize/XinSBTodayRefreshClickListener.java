package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTodayWeiTuo;

/**
 * Any click on the attached view calls the page's refreshRequest.
 */
public class XinSBTodayRefreshClickListener implements View.OnClickListener {
    final XinSBTodayWeiTuo tuo;

    public XinSBTodayRefreshClickListener(XinSBTodayWeiTuo tuo) {
        this.tuo = tuo;
    }

    @Override
    public void onClick(View v) {
        tuo.refreshRequest();
    }
}
