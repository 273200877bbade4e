package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * Any click dispatches RequestPacket 3431. The clicked view and firstPage are not used.
 */
public class FirstPageClickListener implements View.OnClickListener {
	
	final FirstPageForZs firstPage;

	public FirstPageClickListener(FirstPageForZs firstPage) {
		super();
		this.firstPage = firstPage;
	}

	@Override
	public void onClick(View v) {
		RequestPacket commitRequest = new RequestPacket(0, 3431);
        RequestDispatcher.submitTask(commitRequest);
	}

}
