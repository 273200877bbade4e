package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

/**
 * Tap handler that sends request 22033 through the owner's requester with null as the parameter
 * string.
 */
public class RequestClickListener implements View.OnClickListener {

	final StockOptionXQAuto owner;
	
	public RequestClickListener(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		StockOptionXQAuto.getRequester(this.owner).send(3619, 22033, null);
	}

}
