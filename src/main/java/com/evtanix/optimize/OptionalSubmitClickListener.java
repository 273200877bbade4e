/*
 * Closes the owner's dialog and, if refresh was set at construction, asks the owner to refresh its
 * options.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQAuto;

public class OptionalSubmitClickListener implements View.OnClickListener {

	final StockOptionXQAuto owner;
	final boolean refresh;
	
	public OptionalSubmitClickListener(StockOptionXQAuto owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}
	
	@Override
	public void onClick(View v) {
		// The null check lets this run safely when no dialog was shown.
		if (this.owner.dialog != null) {
			this.owner.dialog.dismiss();
		}
		if (refresh) {
			StockOptionXQAuto.refreshOptions(this.owner);
		}
	}

}
