/*
 * Click listener that submits a UI event as a task to the request dispatcher instead of acting on
 * the deal page directly.
 */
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
        // Posts UiEvent code 1. The clicked view is ignored.
        RequestDispatcher.submitTask(new UiEvent(1));
    }
}
