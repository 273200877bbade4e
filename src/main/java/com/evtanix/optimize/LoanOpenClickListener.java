package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.LoanFirstPage;

/**
 * Any click dispatches RequestPacket 0xd6d. page is held but not used.
 */
public class LoanOpenClickListener implements View.OnClickListener {
	
	final LoanFirstPage page;

	public LoanOpenClickListener(LoanFirstPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		RequestPacket openRequest = new RequestPacket(0, 0xd6d);
		RequestDispatcher.submitTask(openRequest);
	}

}
