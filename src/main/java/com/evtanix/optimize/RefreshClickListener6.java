package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTodayWeiTuo;

/**
 * Any click on the attached view calls the page's refreshRequest.
 */
public class RefreshClickListener6 implements View.OnClickListener {
    final XinSBTodayWeiTuo tuo;

    public RefreshClickListener6(XinSBTodayWeiTuo tuo) {
        this.tuo = tuo;
    }

    @Override
    public void onClick(View v) {
        tuo.refreshRequest();
    }
}
