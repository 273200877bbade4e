package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.zheshang.LoanFirstPage;

/**
 * Any click dispatches RequestPacket 0xd52. page is held but not used.
 */
public class LoanServiceClickListener implements View.OnClickListener {

	final LoanFirstPage page;

	public LoanServiceClickListener(LoanFirstPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		RequestPacket myLoanRequest = new RequestPacket(0, 0xd52);
		RequestDispatcher.submitTask(myLoanRequest);

	}

}
