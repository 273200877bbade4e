package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.FirstPageForZs;

/**
 * Any click dispatches FrameAction 3431. The clicked view and firstPage are not used.
 */
public class FirstPageClickListener implements View.OnClickListener {
	
	final FirstPageForZs firstPage;

	public FirstPageClickListener(FirstPageForZs firstPage) {
		super();
		this.firstPage = firstPage;
	}

	@Override
	public void onClick(View v) {
		FrameAction commitRequest = new FrameAction(0, 3431);
        ActionDispatcher.executeAction(commitRequest);
	}

}
