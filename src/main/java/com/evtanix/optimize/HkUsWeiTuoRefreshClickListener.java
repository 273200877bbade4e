package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class HkUsWeiTuoRefreshClickListener implements View.OnClickListener {
    final HkUsWeiTuo weiTuo;

    public HkUsWeiTuoRefreshClickListener(HkUsWeiTuo weiTuo) {
        this.weiTuo = weiTuo;
    }

    @Override
    public void onClick(View v) {
        // Stops any running spin first and restarts it only when online; the request is sent
        // either way.
        HkUsWeiTuo.getRefreshIcon(weiTuo).clearAnimation();
        if (NetworkUtil.isConnected()) {
            HkUsWeiTuo.getRefreshIcon(weiTuo).startAnimation(HkUsWeiTuo.getRefreshAnimation(weiTuo));
        }
        HkUsWeiTuo.requestData(weiTuo, HkUsWeiTuo.getRequestType(weiTuo));
    }
}
