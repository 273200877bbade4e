package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCDeal;

public class OtcDealLoginClick implements View.OnClickListener {
    final OTCDeal deal;

    public OtcDealLoginClick(OTCDeal deal) {
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        // Posts AgreementEvent code 1. The clicked view is ignored.
        RequestDispatcher.postEvent(new AgreementEvent(1));
    }
}
