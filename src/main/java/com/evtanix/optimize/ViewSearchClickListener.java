/*
 * On each click, records a collection event tagged "2299" and then submits a request packet built
 * from 1 and 2299.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.ViewSearch;

/**
 * 搜索视图的点击监听类。
 * 
 */
public class ViewSearchClickListener implements View.OnClickListener {
	final ViewSearch owner;

	public ViewSearchClickListener(ViewSearch view) {
		this.owner = view;
	}

	@Override
	public void onClick(View view) {
		// A new packet is built for every click, so repeated clicks submit repeated requests.
		RequestPacket requestPacket = new RequestPacket(
				1, 2299);
		BuriedPointCollector.getInstance(this.owner.getContext()).onCollect("", "", "", null,
				this.owner.getContext(), null, "2299");
		RequestDispatcher.submitTask(requestPacket);
	}
}
