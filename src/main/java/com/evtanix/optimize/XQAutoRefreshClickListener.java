/*
 * Closes the owner's dialog, if any, and resends the request of the owner's requester.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class XQAutoRefreshClickListener implements View.OnClickListener {

	final StockOptionXQAuto owner;
	
	public XQAutoRefreshClickListener(StockOptionXQAuto owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (this.owner.dialog != null) {
			this.owner.dialog.dismiss();
		}
		// Runs even when no dialog was open.
		StockOptionXQAuto.getRequester(this.owner).request();
	}

}
