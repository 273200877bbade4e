/*
 * Any click submits a fixed request packet (1, 2334) to the dispatcher; the held page is not read
 * here.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.hangqing.HushenPage;

/**
 * OnClick listener for HushenPage
 */
public class HushenClickListener implements View.OnClickListener {
	final HushenPage page;
	
	public HushenClickListener(HushenPage page) {
	    this.page = page;
	}
	
	@Override
	public void onClick(View view) {
	    RequestDispatcher.submitTask(new RequestPacket(1, 2334));
	}
}
